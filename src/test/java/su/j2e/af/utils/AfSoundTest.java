/*
 * Robolectric tests for AfSound that call it and then inspect the shadow of the most recently
 * created MediaPlayer, which setUp captures into last through a create listener.
 */
package su.j2e.af.utils;

import static android.media.AudioManager.STREAM_ALARM;
import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowMediaPlayer.State.*;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AfSoundTest {
    private static final int SOUND = com.android.internal.R.raw.fallbackring;
    private final Context context = RuntimeEnvironment.getApplication();
    private ShadowMediaPlayer last;

    @Before
    public void setUp() {
        // Answers every data source with default media info, so that preparing and starting
        // succeed for any sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Every new player overwrites last, so the assertions see the player made by the call
        // under test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> last = shadow);
    }

    @Test
    public void createPlayerPreparesOnStream() {
        AfSound.createPlayer(context, SOUND, STREAM_ALARM);
        assertEquals(PREPARED, last.getState());
        assertEquals(STREAM_ALARM, last.getTheAudioStreamType());
    }

    @Test
    public void playRingtoneStartsOnStream() {
        context.getSystemService(AudioManager.class).setStreamVolume(STREAM_ALARM, 5, 0);
        // Builds an android.resource URI from the same framework raw id as SOUND.
        AfSound.playRingtone(context, Uri.parse("android.resource://android/" + SOUND), STREAM_ALARM);
        assertEquals(STARTED, last.getState());
        // Here the stream is read from the player's audio attributes, not from its stream type as
        // in the first test.
        assertEquals(STREAM_ALARM, last.getAudioAttributes().getVolumeControlStream());
    }
}
