// Stand-in for TensorFlow's marker interface of the Java tensor element types (org.tensorflow.types.TFType),
// which no served libtensorflow jar holds; org.tensorflow.DataType itself comes from the served jar.
package org.tensorflow.types;

public interface TFType {
}
