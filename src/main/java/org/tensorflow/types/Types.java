/*
 * Static registry from TFType classes to DataType codes and default scalars, filled by type
 * classes' static initializers, as TFBool's registers BOOL and false.
 */
package org.tensorflow.types;

import java.util.HashMap;
import java.util.Map;

import org.tensorflow.DataType;

public class Types {
	static final Map<Class<?>, DataType> typeCodes = new HashMap<>();
	static final Map<Class<?>, Object> scalars = new HashMap<>();

	public static DataType dataType(Class<? extends TFType> type) {
		DataType code = typeCodes.get(type);
		if (code == null)
			throw new IllegalArgumentException(type + " is not a TensorFlow type.");
		return code;
	}

	/**
	 * Unregistered types give null here instead of an exception.
	 */
	public static Object zeroValue(Class<? extends TFType> type) {
		return scalars.get(type);
	}

	// Prevent instantiation
	private Types() {
	}
}
