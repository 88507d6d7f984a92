/*
 * Receives binder transactions for the measurement service and turns each one into a call on
 * MeasurementServiceImpl. The constructor passes the interface descriptor to the superclass.
 * OOOOooo then switches on the transaction code, reads that code's arguments from the request
 * parcel in a fixed order, calls i0_2.Ooooooo, invokes the implementation and writes the reply.
 * Each handled code writes the no-exception header before any result. Each also casts this to
 * MeasurementServiceImpl, so a subclass of another type fails on first use.
 */
package app.measurement;

import common.connection.Checks;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ex0;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.i0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class MeasurementServiceStub extends h0_2 implements IMeasurementService {
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    // Dispatches an incoming binder transaction by its code.
    @Override
    public final boolean OOOOooo(int i, Parcel parcel, Parcel parcel2) {
        // z carries the boolean argument of codes 7, 14 and 15, and it stays false unless the int
        // read for it is nonzero.
        boolean z = false;
        List list2 = null;

        switch (i) {
            case 1:
                EventParcel loggedEvent = (EventParcel) i0_2.ooooooo(parcel, EventParcel.CREATOR);
                AppConfig appConfig1 = (AppConfig) i0_2.ooooooo(parcel, AppConfig.CREATOR);
                i0_2.Ooooooo(parcel);
                ((MeasurementServiceImpl) this).storeTrustedBytes(loggedEvent, appConfig1);
                parcel2.writeNoException();
                return true;
            case 2:
                UserAttributeParcel attributeParcel = (UserAttributeParcel) i0_2.ooooooo(parcel, UserAttributeParcel.CREATOR);
                AppConfig appConfig2 = (AppConfig) i0_2.ooooooo(parcel, AppConfig.CREATOR);
                i0_2.Ooooooo(parcel);
                ((MeasurementServiceImpl) this).logEventBatch(attributeParcel, appConfig2);
                parcel2.writeNoException();
                return true;
            case 4:
                AppConfig appConfig4 = (AppConfig) i0_2.ooooooo(parcel, AppConfig.CREATOR);
                i0_2.Ooooooo(parcel);
                ((MeasurementServiceImpl) this).clearUserData(appConfig4);
                parcel2.writeNoException();
                return true;
            case 5:
                MeasurementServiceImpl measurementServiceImpl = (MeasurementServiceImpl) this;
                EventParcel eventParcel = (EventParcel) i0_2.ooooooo(parcel, EventParcel.CREATOR);
                // The second string in this request is read only to move past it and is never
                // used.
                String readString = parcel.readString();
                parcel.readString();
                i0_2.Ooooooo(parcel);
                // These checks run before anything is queued, so a missing event or an empty app
                // id fails the call at once. The event itself goes to EventTask on the worker, and
                // the reply does not wait for it.
                Checks.checkNotNull(eventParcel);
                Checks.checkNotEmpty(readString);
                measurementServiceImpl.enforceCaller(readString, true);
                measurementServiceImpl.runOnWorker(new EventTask(measurementServiceImpl, eventParcel, 1, readString));
                parcel2.writeNoException();
                return true;
            case 6:
                AppConfig appConfig6 = (AppConfig) i0_2.ooooooo(parcel, AppConfig.CREATOR);
                i0_2.Ooooooo(parcel);
                ((MeasurementServiceImpl) this).endSession(appConfig6);
                parcel2.writeNoException();
                return true;
            case 7:
                // Here the AppConfig comes first and the flag after it, unlike code 14, where the
                // flag precedes the AppConfig.
                AppConfig appConfig = (AppConfig) i0_2.ooooooo(parcel, AppConfig.CREATOR);
                if (parcel.readInt() != 0) {
                    z = true;
                }
                i0_2.Ooooooo(parcel);
                MeasurementServiceImpl measurementServiceImpl2 = (MeasurementServiceImpl) this;
                measurementServiceImpl2.checkAppConfig(appConfig);
                String str2 = appConfig.appId;
                Checks.checkNotNull(str2);
                BundleProcessor bundleProcessor = measurementServiceImpl2.processor;
                // Unlike most codes, this one blocks the binder thread on the executor's result
                // before replying.
                FutureTask submit = bundleProcessor.getAppExecutor().submit(new UserPropertyTask(measurementServiceImpl2, str2, 1));
                try {
                    List list3 = (List) submit.get();
                    list2 = new ArrayList(list3.size());
                    Iterator it = list3.iterator();
                    while (it.hasNext()) {
                        EventParams eventParams = (EventParams) it.next();
                        // For example, with z false and two stored entries where
                        // EventUtils.isInternal is true for one appId, the reply carries one
                        // UserAttributeParcel; with z true it carries both.
                        if (!z && EventUtils.isInternal(eventParams.appId)) {
                            // skipped unless internal entries were requested
                        } else {
                            list2.add(new UserAttributeParcel(eventParams));
                        }
                    }
                } catch (InterruptedException | ExecutionException e) {
                    AppLogger appLogger = bundleProcessor.getLogger();
                    LabelHolder label = AppLogger.labelFor(str2);
                    appLogger.errorLog.log(label, "Failed to get user properties. appId", e);
                }
                parcel2.writeNoException();
                parcel2.writeTypedList(list2);
                return true;
            case 9:
                EventParcel eventParcel9 = (EventParcel) i0_2.ooooooo(parcel, EventParcel.CREATOR);
                String readString9 = parcel.readString();
                i0_2.Ooooooo(parcel);
                byte[] fetchTrustedBytes = ((MeasurementServiceImpl) this).fetchTrustedBytes(eventParcel9, readString9);
                parcel2.writeNoException();
                // The result bytes follow the no-exception header in the reply.
                parcel2.writeByteArray(fetchTrustedBytes);
                return true;
            case 10:
                // Code 10 reads a long followed by three strings and carries no AppConfig.
                long readLong = parcel.readLong();
                String readString10 = parcel.readString();
                String readString11 = parcel.readString();
                String readString12 = parcel.readString();
                i0_2.Ooooooo(parcel);
                ((MeasurementServiceImpl) this).setConditionalProperty(readLong, readString10, readString11, readString12);
                parcel2.writeNoException();
                return true;
            case 11:
                AppConfig appConfig11 = (AppConfig) i0_2.ooooooo(parcel, AppConfig.CREATOR);
                i0_2.Ooooooo(parcel);
                String appInstanceId = ((MeasurementServiceImpl) this).getAppInstanceId(appConfig11);
                parcel2.writeNoException();
                parcel2.writeString(appInstanceId);
                return true;
            case 12:
                AdResponseParcel adResponseParcel12 = (AdResponseParcel) i0_2.ooooooo(parcel, AdResponseParcel.CREATOR);
                AppConfig appConfig12 = (AppConfig) i0_2.ooooooo(parcel, AppConfig.CREATOR);
                i0_2.Ooooooo(parcel);
                ((MeasurementServiceImpl) this).pushEvent(adResponseParcel12, appConfig12);
                parcel2.writeNoException();
                return true;
            case 13:
                AdResponseParcel adResponseParcel = (AdResponseParcel) i0_2.ooooooo(parcel, AdResponseParcel.CREATOR);
                i0_2.Ooooooo(parcel);
                MeasurementServiceImpl measurementServiceImpl3 = (MeasurementServiceImpl) this;
                // The ad size and a non-empty ad unit id are required up front, and that id is
                // what enforceCaller checks.
                Checks.checkNotNull(adResponseParcel);
                Checks.checkNotNull(adResponseParcel.adSize);
                Checks.checkNotEmpty(adResponseParcel.adUnitId);
                measurementServiceImpl3.enforceCaller(adResponseParcel.adUnitId, true);
                // The queued task gets a new AdResponseParcel built from the incoming one, not the
                // object read from the parcel.
                AdResponseParcel adResponseParcel2 = new AdResponseParcel(adResponseParcel);
                measurementServiceImpl3.runOnWorker(new ex0(measurementServiceImpl3, adResponseParcel2, 3));
                parcel2.writeNoException();
                return true;
            case 14:
                String readString2 = parcel.readString();
                String readString3 = parcel.readString();
                ClassLoader classLoader = i0_2.ooooooo;
                // The flag is read between the two strings and the AppConfig. Code 15 reads three
                // strings and a flag with no AppConfig, and code 16 reads two strings and an
                // AppConfig with no flag.
                if (parcel.readInt() != 0) {
                    z = true;
                }
                AppConfig appConfig14 = (AppConfig) i0_2.ooooooo(parcel, AppConfig.CREATOR);
                i0_2.Ooooooo(parcel);
                List userPropertiesFiltered = ((MeasurementServiceImpl) this).getUserPropertiesFiltered(readString2, readString3, z, appConfig14);
                parcel2.writeNoException();
                parcel2.writeTypedList(userPropertiesFiltered);
                return true;
            case 15:
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                ClassLoader classLoader2 = i0_2.ooooooo;
                if (parcel.readInt() != 0) {
                    z = true;
                }
                i0_2.Ooooooo(parcel);
                List queryUserProperties = ((MeasurementServiceImpl) this).queryUserProperties(readString4, readString5, readString6, z);
                parcel2.writeNoException();
                parcel2.writeTypedList(queryUserProperties);
                return true;
            case 16:
                String readString7 = parcel.readString();
                String readString8 = parcel.readString();
                AppConfig appConfig16 = (AppConfig) i0_2.ooooooo(parcel, AppConfig.CREATOR);
                i0_2.Ooooooo(parcel);
                List userProperties = ((MeasurementServiceImpl) this).getUserProperties(readString7, readString8, appConfig16);
                parcel2.writeNoException();
                parcel2.writeTypedList(userProperties);
                return true;
            case 17:
                String readString13 = parcel.readString();
                String readString14 = parcel.readString();
                String readString15 = parcel.readString();
                i0_2.Ooooooo(parcel);
                List conditionalUserProperties = ((MeasurementServiceImpl) this).getConditionalUserProperties(readString13, readString14, readString15);
                parcel2.writeNoException();
                parcel2.writeTypedList(conditionalUserProperties);
                return true;
            case 18:
                AppConfig appConfig18 = (AppConfig) i0_2.ooooooo(parcel, AppConfig.CREATOR);
                i0_2.Ooooooo(parcel);
                ((MeasurementServiceImpl) this).startSession(appConfig18);
                parcel2.writeNoException();
                return true;
            case 19:
                // The Bundle is read with the platform Bundle.CREATOR before the AppConfig.
                Bundle bundle = (Bundle) i0_2.ooooooo(parcel, Bundle.CREATOR);
                AppConfig appConfig19 = (AppConfig) i0_2.ooooooo(parcel, AppConfig.CREATOR);
                i0_2.Ooooooo(parcel);
                ((MeasurementServiceImpl) this).setDefaultEventParams(bundle, appConfig19);
                parcel2.writeNoException();
                return true;
            case 20:
                AppConfig appConfig20 = (AppConfig) i0_2.ooooooo(parcel, AppConfig.CREATOR);
                i0_2.Ooooooo(parcel);
                ((MeasurementServiceImpl) this).resetSessionToken(appConfig20);
                parcel2.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
