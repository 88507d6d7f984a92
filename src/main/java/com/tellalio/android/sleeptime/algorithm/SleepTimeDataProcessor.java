/*
 * Turns activity samples into sleep phase durations. normalize keeps the samples inside a time
 * window and, when the largest kept value is positive, scales them so that it becomes 1.0.
 * countSleepTimePhases sorts each value into a band using the three thresholds and splits the
 * window's duration across the bands by sample count.
 */
package com.tellalio.android.sleeptime.algorithm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SleepTimeDataProcessor {
	public static final double PHASE_WAKE_THRESHOLD = 0.9;
	public static final double PHASE_LIGHT_THRESHOLD = 0.4;
	public static final double PHASE_DEEP_THRESHOLD = 0.1;


	/**
	 * Bands: 0.9 and above is awake and not counted, 0.4 up to 0.9 is light, 0.1 up to 0.4 is
	 * deep, and below 0.1 is counted as rem. sleepAfter is the time from the first sample to the
	 * first sample below 0.4, and stays 0 if there is none. Sample timestamps only feed
	 * sleepAfter; the durations come from startTime and endTime.
	 */
	public SleepTimePhases countSleepTimePhases(long startTime,
			long endTime, final List<SleepTimeDataPoint> pointList){

		long wakeTime = 0;
		long lightTime = 0;
		long deepTime = 0;
		long remTime = 0;
		long sleepAfter = 0;
		double efficiency = 0;

		// difference between end time and start time, never negative
		long theDifferenceMillis = Math.abs(endTime - startTime);

		// A null list or fewer than 30 samples skips the split entirely.
		if (pointList != null && pointList.size() >= 30) {
			int lightTimeDataPoints = 0;
			int deepTimeDataPoints = 0;
			int remTimeDataPoints = 0;

			boolean hasStarted = false;
			long firstDate = pointList.get(0).getTimestamp();
			for (int i = 0; i < pointList.size(); i++) {
				SleepTimeDataPoint item = pointList.get(i);
				double itemValue = item.getValue();
				if (itemValue >= PHASE_WAKE_THRESHOLD) {
					// awake time is what remains after the other phases
				} else if (itemValue < PHASE_WAKE_THRESHOLD && itemValue >= PHASE_LIGHT_THRESHOLD) {
					lightTimeDataPoints += 1;
				} else {
					if (!hasStarted){
						sleepAfter = item.getTimestamp() - firstDate;
						hasStarted = true;
					}
					if (itemValue < PHASE_DEEP_THRESHOLD){
						remTimeDataPoints += 1;
					} else {
						deepTimeDataPoints += 1;
					}
				}
			}

			// share of the data points times the whole duration
			lightTime = (theDifferenceMillis * lightTimeDataPoints) / pointList.size();
			// Integer division rounds each band down. For 28,800,000 ms over 40 samples with 10
			// light, lightTime is 7,200,000. The rounding leftovers end up in wakeTime.
			deepTime = (theDifferenceMillis * deepTimeDataPoints) / pointList.size();
			remTime = (theDifferenceMillis * remTimeDataPoints) / pointList.size();

			// awake time is the remainder of the whole duration
			wakeTime = theDifferenceMillis - (lightTime + deepTime + remTime);

			// calculate efficiency = (duration - awakeTime)*100/duration
			efficiency = (theDifferenceMillis - wakeTime) * 100.0 / theDifferenceMillis;
		} else {
			// too few data points: the whole duration counts as awake
			wakeTime = theDifferenceMillis;
		}
		// When startTime equals endTime and there are 30 or more samples, efficiency is 0.0
		// divided by 0, which gives NaN. With fewer samples it stays 0.
		return new SleepTimePhases(wakeTime, remTime, deepTime, efficiency, lightTime, sleepAfter);
	}

	
	/**
	 * Keeps, in input order, the points whose timestamp lies between leftEdge and rightEdge
	 * inclusive, and divides each value by the largest kept value, so 0.5 and 2.0 become 0.25 and
	 * 1.0. The largest starts at 0.0, so if no kept value is positive, or the largest is exactly
	 * 1.0, the kept points come back unscaled. Scaled points are new objects and the input array
	 * is left unchanged. Null or empty input gives an empty ArrayList; otherwise the result is an
	 * Arrays.asList view that cannot grow or shrink.
	 */
	public List<SleepTimeDataPoint> normalize(long leftEdge,
                                              long rightEdge,
                                              SleepTimeDataPoint[] originalDataPoints) {
		SleepTimeDataPoint[] normalizedDataPoints = null;
		double maximum = 0.0;
		if (originalDataPoints != null && originalDataPoints.length > 0) {
			final List<SleepTimeDataPoint> dataPoints = new ArrayList<>(originalDataPoints.length);
			for (SleepTimeDataPoint dataPoint : originalDataPoints) {
				if (leftEdge <= dataPoint.getTimestamp() && dataPoint.getTimestamp() <= rightEdge) {
					double value = dataPoint.getValue();
					if (value > maximum) {
						maximum = value;
					}
					dataPoints.add(dataPoint);
				}
			}
			normalizedDataPoints = new SleepTimeDataPoint[dataPoints.size()];
			dataPoints.toArray(normalizedDataPoints);
			if (maximum != 0.0 && maximum != 1.0) {
				int i, j;
				for (i = 0, j = normalizedDataPoints.length; i < j; i++) {
					SleepTimeDataPoint dataPoint = normalizedDataPoints[i];
					double normalizedValue;
					if (dataPoint != null) {
						normalizedValue = dataPoint.getValue();
						normalizedDataPoints[i] = new SleepTimeDataPoint(dataPoint.getTimestamp(), normalizedValue / maximum);
					}
				}
			}
		}
		if (normalizedDataPoints == null) {
			return new ArrayList<>();
		} else {
			return Arrays.asList(normalizedDataPoints);
		}
	}
}
