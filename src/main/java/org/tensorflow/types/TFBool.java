package org.tensorflow.types;

import org.tensorflow.DataType;

/**
 * Boolean values.
 *
 * <p>Each value of this type represents a boolean value true or false
 */
public class TFBool implements TFType {

  //Need to provide static initializer like this to register the type.
  static {
    // Runs only when TFBool is initialized; a class literal alone does not trigger it. The zero
    // value is false.
    Types.typeCodes.put(TFBool.class, DataType.BOOL);
    Types.scalars.put(TFBool.class, false);
  }

  //Make the constructor private to block the client.
  private TFBool() {}
}
