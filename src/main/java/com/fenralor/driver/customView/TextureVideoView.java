/*
 * Two flags and the surface decide when start() runs. isPrepared is set by the player's prepared
 * callback, isPlayRequested by play(), and surface by the texture listener. startIfReady() is
 * called from all three places, so whichever arrives last starts playback. setDataSource() clears
 * both flags and reuses an existing player. Video size reports and view size changes both lead to
 * updateTransform(), which rebuilds the display matrix from the latest sizes.
 */
package com.fenralor.driver.customView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays one video with a MediaPlayer into a TextureView, so it can sit behind other views like an
 * ordinary view. Set the source, then play(); playback starts once the player is prepared and the
 * view's surface exists, whichever comes last. The player is released when the view leaves the
 * window.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "TextureVideoView";

    /**
     * CENTER_CROP keeps the video's aspect ratio, fills the view and crops what sticks out on
     * either side. Without a scale type the video is stretched over the whole view.
     */
    public enum ScaleType {
        CENTER_CROP
    }

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private ScaleType scaleType;
    /**
     * Kept here as well as on the player, so a player created later in setDataSource gets the same
     * setting.
     */
    private boolean looping;
    private boolean isPrepared;
    private boolean isPlayRequested;
    /**
     * The last size the player reported; both stay 0 until then, which leaves the transform as
     * identity.
     */
    private float videoWidth, videoHeight;

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSurfaceTextureListener(this);
    }

    /**
     * Loads the video at uri and starts preparing it. Anything set up before is reset.
     */
    public void setDataSource(Context context, Uri uri) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // reset() puts the existing player back into its idle state so a new data source can
            // be set on it; after a detach the player is null, and a new one is created instead.
            mediaPlayer.reset();
        }
        isPrepared = false;
        isPlayRequested = false;
        mediaPlayer.setLooping(looping);
        // If the texture already exists, attach its surface now; otherwise
        // onSurfaceTextureAvailable attaches it later.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            updateTransform();
        });
        mediaPlayer.setOnPreparedListener(mp -> {
            isPrepared = true;
            startIfReady();
        });
        // On IOException only a log line is written; isPrepared stays false, so play() never
        // starts anything for this source.
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "setDataSource: " + uri, e);
        }
    }

    /**
     * When true the video starts over each time it reaches the end.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        updateTransform();
    }

    /**
     * Starts playback now if possible, otherwise as soon as the player is prepared and the surface
     * is available.
     */
    public void play() {
        isPlayRequested = true;
        startIfReady();
    }

    /**
     * The isPlaying() check stops a later trigger from calling start() again on a player that is
     * already playing.
     */
    private void startIfReady() {
        if (mediaPlayer != null && isPrepared && isPlayRequested && surface != null
                && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * The TextureView stretches the video to its own size. For CENTER_CROP this scales it back
     * about the centre so the video keeps its aspect ratio and still covers the view.
     */
    private void updateTransform() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        Matrix matrix = new Matrix();
        if (scaleType == ScaleType.CENTER_CROP && viewWidth > 0 && viewHeight > 0
                && videoWidth > 0 && videoHeight > 0) {
            // Example: a 1080x1920 view and a 1920x1080 video give scale max(0.5625, 1.778) =
            // 1.778, so x is scaled 3.16 and y 1.0; the height fits and the sides are cropped.
            float scale = Math.max(viewWidth / videoWidth, viewHeight / videoHeight);
            matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight,
                    viewWidth / 2, viewHeight / 2);
        }
        // A fresh Matrix is the identity, so every case that skips the branch shows the video
        // stretched to the whole view.
        setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTransform();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            // A released player can't be used again, so the reference is dropped; the next
            // setDataSource creates a new player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPrepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Each new texture gets its own Surface, which is released again in
        // onSurfaceTextureDestroyed.
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
        startIfReady();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        updateTransform();
    }

    /**
     * Pauses the video while there is nothing to draw into; it resumes when the surface comes back.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true tells the TextureView that it may release the SurfaceTexture now.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
