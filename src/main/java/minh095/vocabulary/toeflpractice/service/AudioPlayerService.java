package minh095.vocabulary.toeflpractice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by ListeningQuizActivity while a topic plays and stopped when it ends or another topic
 * is loaded. The player itself lives in the activity; being started keeps the app's process
 * ranked as one that is at work.
 */
public class AudioPlayerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
