// Stand-in: TensorFlow Mobile's TensorFlowInferenceInterface. The served tensorflow-android AAR needs its
// Android-only natives and the app's graph asset is not in the project. This plain stand-in reads the labels
// asset beside the graph (<name>_frozen.pb -> <name>_labels.txt) and scores each fed window by its level:
// "_silence_" gets 1 - rms / 0.02 (at least 0), the other labels share the rest evenly.
package org.tensorflow.contrib.android;

import android.content.res.AssetManager;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TensorFlowInferenceInterface {
    private final List<String> labels = new ArrayList<>();
    private float[] input = new float[0];
    private float[] output = new float[0];

    public TensorFlowInferenceInterface(AssetManager assets, String model) {
        String name = model.substring(model.lastIndexOf('/') + 1).replace("frozen.pb", "labels.txt");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(name)))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.isEmpty()) labels.add(line);
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to load model from '" + model + "'", e);
        }
    }

    public void feed(String inputName, int[] src, long... dims) {
    }

    public void feed(String inputName, float[] src, long... dims) {
        input = src.clone();
    }

    public void run(String[] outputNames) {
        double sum = 0;
        for (float v : input) sum += v * v;
        float silence = (float) Math.max(0, 1 - Math.sqrt(sum / Math.max(1, input.length)) / 0.02);
        output = new float[labels.size()];
        for (int i = 0; i < output.length; i++) {
            output[i] = "_silence_".equals(labels.get(i)) ? silence : (1 - silence) / Math.max(1, output.length - 1);
        }
    }

    public void fetch(String outputName, float[] dst) {
        System.arraycopy(output, 0, dst, 0, Math.min(dst.length, output.length));
    }
}
