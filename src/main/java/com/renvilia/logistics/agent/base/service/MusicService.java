/*
 * Plays one audio URL in a bound service through a MediaPlayer fed by the application's proxy URL.
 * Clients bind, call initMediaPlayer, which prepares synchronously, then toggle with playOrPause
 * and read progress through the position and mm:ss getters. When the track ends, the completion
 * handler stops and releases the player, notifies the registered OnCompletionListener and clears
 * mp. Another initMediaPlayer call is therefore needed to play again.
 */
package com.renvilia.logistics.agent.base.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.renvilia.logistics.agent.application.JuBaoApplication;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class MusicService extends Service {

    private MediaPlayer mp = null;
    private SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
    private OnCompletionListener listener;

    /**
     * Starts true and changes only in playOrPause, so it stays false after a track completes.
     */
    private boolean isPause = true;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // UTC makes getCurrentProgress and getTotalTime format milliseconds as elapsed mm:ss, so
        // 83,000 ms shows as 01:23.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new MyBinder();
    }

    public class MyBinder extends Binder {

        public MusicService getService(){
            return MusicService.this;
        }
    }

    /**
     * prepare() blocks until the proxied stream is ready, so the calling thread waits. On any
     * exception it is printed and the player is released, so no player exists afterwards.
     */
    public void initMediaPlayer(String url){
        try {
            // An existing player is reused. If it already holds a source, setDataSource throws
            // IllegalStateException, and the catch below handles that by releasing the player.
            if(mp == null){
                mp = new MediaPlayer();
            }

            String proxyUrl = JuBaoApplication.getProxy(this).getProxyUrl(url);
            mp.setDataSource(this, Uri.parse(proxyUrl));
            mp.prepare();

            // listener is used without a null check, so setOnCompletionListener must be called
            // before playback ends.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The parameter shadows the field, hence the explicit MusicService.this.mp to
                    // clear the field.
                    if(mp != null){
                        mp.stop();
                        mp.release();
                        listener.onComplete();
                        MusicService.this.mp = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if(mp != null){
                mp.release();
                mp = null;
            }
        }
    }

    public void playOrPause(){
        if(mp != null){
            if(mp.isPlaying()){
                isPause = true;
                mp.pause();
            }else{
                isPause = false;
                mp.start();
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if(mp != null){
            if(mp.isPlaying()){
                mp.stop();
            }
            mp.release();
            mp = null;
        }

        return false;
    }

    @Override
    public void onDestroy() {
        if(mp != null){
            if(mp.isPlaying()){
                mp.stop();
            }
            mp.release();
            mp = null;
        }

        super.onDestroy();
    }

    public MediaPlayer getMediaPlayer(){
        return mp;
    }

    public int getCurrentPosition(){
        if(mp != null){
            return mp.getCurrentPosition();
        }else{
            return 0;
        }
    }

    public String getCurrentProgress(){
        return sdf.format(getCurrentPosition());
    }

    public int getDuration(){
        if(mp != null){
            return mp.getDuration();
        }else{
            return 0;
        }
    }

    public String getTotalTime(){
        return sdf.format(getDuration());
    }

    public void seekTo(int progress){
        if(mp != null){
            mp.seekTo(progress);
        }
    }

    public boolean isPlaying(){
        if(mp != null){
            return mp.isPlaying();
        }else{
            return false;
        }
    }

    public boolean isPause(){
        return isPause;
    }

    public void setOnCompletionListener(OnCompletionListener listener){
        this.listener = listener;
    }

    public interface OnCompletionListener{
        void onComplete();
    }


}
