package com.galmenia.sleeptracker.recorder;

/** The recorder thread of the monitor service (tag 1 of androidx.room.e_2, moved here). */
public final class RecordAudioTask implements Runnable {
    public final SleepMonitorService service;

    public RecordAudioTask(SleepMonitorService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        SleepMonitorService.recordAudio(service);
    }
}
