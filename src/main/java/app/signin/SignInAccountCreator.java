/*
 * Rebuilds a GoogleSignInAccount from a parcel by reading tagged fields until the end position
 * returned by oOOOooo, storing each by its field id and passing them all to the constructor.
 */
package app.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class SignInAccountCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int validate = SafeParcelReader.oOOOooo(parcel);
		int ver = 0;
		int pos;

		String g = null;
		String h = null;
		String j = null;
		String l = null;
		Uri m = null;

		String s = null;
		String t = null;
		ArrayList u = null;
		String y = null;
		String z = null;


		long Z = 0;

		while (parcel.dataPosition() < validate) {
			int pos1 = parcel.readInt();

			// The char cast keeps the low 16 bits of the header as the field id; e.g. a header
			// whose low bits are 10 selects the scope list.
			int pos2 = (char) pos1;
			switch (pos2) {
				case 1:
					ver = SafeParcelReader.oOoOooo(parcel, pos1);
					break;
				case 2:
					g = SafeParcelReader.OOooooo(parcel, pos1);
					break;
				case 3:
					h = SafeParcelReader.OOooooo(parcel, pos1);
					break;
				case 4:
					j = SafeParcelReader.OOooooo(parcel, pos1);
					break;
				case 5:
					l = SafeParcelReader.OOooooo(parcel, pos1);
					break;
				case 6:
					m = SafeParcelReader.oOooooo(parcel, pos1, Uri.CREATOR);
					break;
				case 7:
					s = SafeParcelReader.OOooooo(parcel, pos1);
					break;
				case 8:
					Z = SafeParcelReader.OOoOooo(parcel, pos1);
					break;
				case 9:
					t = SafeParcelReader.OOooooo(parcel, pos1);
					break;
				case 10:
					u = null;
					Parcelable.Creator<Scope> creator = Scope.CREATOR;
					pos = SafeParcelReader.ooOOooo(parcel, pos1);
					int pos4 = parcel.dataPosition();
					// A zero size leaves the scopes null and reads nothing.
					if (pos == 0) {
						break;
					} else {
						u = parcel.createTypedArrayList(creator);

						// Move to the end of the field by its declared size
						parcel.setDataPosition(pos4 + pos);
					}
					break;
				case 11:
					z = SafeParcelReader.OOooooo(parcel, pos1);
					break;
				case 12:
					y = SafeParcelReader.OOooooo(parcel, pos1);
					break;
				default:
					// Any other field id is passed with its header to OoOOooo.
					SafeParcelReader.OoOOooo(parcel, pos1);
					break;
			}
		}
		SafeParcelReader.OOOoooo(parcel, validate);

		// Arguments follow field-id order 1 to 12; fields absent from the parcel stay null, or 0
		// for ver and Z.
		return new GoogleSignInAccount(ver, g, h, j, l, m, s, Z, t, u, z, y);
	}

	@Override
	public final Object[] newArray(int i) {
		// Returns an array of the requested length whose slots are all null.
		return new GoogleSignInAccount[i];
	}
}
