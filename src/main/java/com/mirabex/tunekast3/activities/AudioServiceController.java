/*
 * Keeps one MediaPlayer for the live radio and one for episodes. Starting either one releases that
 * slot's previous player before a new one is created and started, so each slot holds at most one
 * player. The playing checks treat an empty slot as not playing.
 */
package com.mirabex.tunekast3.activities;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Holds the two audio players of the app: the live radio and the episode player.
 */
public class AudioServiceController {
	
	private MediaPlayer radio;
	private MediaPlayer episode;

	public void playRadio(Context context, Uri stream) {
		radio = play(radio, context, stream);
	}

	public void playEpisode(Context context, Uri episodeUri) {
		episode = play(episode, context, episodeUri);
	}

	/**
	 * Releases the old player before creating the new one, so two players never overlap in a slot.
	 * The caller stores the returned player back in its own field.
	 */
	private static MediaPlayer play(MediaPlayer current, Context context, Uri uri) {
		if (current != null) {
			current.release();
		}
		MediaPlayer player = MediaPlayer.create(context, uri);
		player.start();
		return player;
	}

	public boolean isRadioPlaying() {
		return radio != null && radio.isPlaying();
	}

	public void pauseRadio() {
		radio.pause();
	}

	public boolean isEpisodePlaying() {
		return episode != null && episode.isPlaying();
	}

	public void pauseEpisode() {
		episode.pause();
	}

}
