/*
 * Builds a ready-to-play MediaPlayer from a raw resource, or plays a ringtone from a URI, routing
 * both to the given stream type. The two static methods are independent and keep no state.
 */
package su.j2e.af.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import java.io.IOException;

public class AfSound {

    public static MediaPlayer createPlayer(Context context, @RawRes int soundId, int streamType) {
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(streamType);
        AssetFileDescriptor file = context.getResources().openRawResourceFd(soundId);
        try {
            player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            // The descriptor is closed once the player has its data source, before the blocking
            // prepare call.
            file.close();
            player.prepare();
        } catch (IOException ex) {
            // The checked IOException is wrapped so callers need no try block.
            throw new RuntimeException(ex);
        }
        return player;
    }

    public static void playRingtone(Context context, @Nullable Uri uri, int streamType) {
        // A null URI, or one the manager cannot resolve, makes the call do nothing.
        Ringtone ringtone = uri == null ? null : RingtoneManager.getRingtone(context, uri);
        if (ringtone != null) {
            // Before Lollipop the stream type is set directly; later versions take it as a legacy
            // stream type inside AudioAttributes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ringtone.setStreamType(streamType);
            }
            else {
                ringtone.setAudioAttributes(new AudioAttributes.Builder()
                        .setLegacyStreamType(streamType).build());
            }
            ringtone.play();
        }
    }
}
