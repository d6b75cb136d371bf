/*
 * Plays a list of audio URLs through one MediaPlayer in a bound service, loading each track
 * through the application's proxy URL. Clients bind, call initMediaPlayer with the list, then call
 * playOrPause with an index. A new index loads and prepares that track asynchronously, while the
 * current index toggles pause and play, or replays the track once it has finished. onCompletion
 * stops after one track in NORMAL mode and advances in ORDER mode; other play types get no
 * completion handling. State changes reach the single registered listener along with the track
 * index.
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

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class MusicListService extends Service implements MediaPlayer.OnPreparedListener,MediaPlayer.OnCompletionListener {

    private MediaPlayer mp = null;
    private SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
    private OnMusicListStateChangeListener stateChangeListener;

    private List<String> audioUrls = new ArrayList<>();
    /**
     * -1 matches no track, so the first playOrPause with any index loads that track instead of
     * toggling.
     */
    private int currentIndex = -1;
    /**
     * 普通
     */
    public static final int NORMAL = 1;
    /**
     * 顺序播放
     */
    public static final int ORDER = 2;
    /**
     * 倒序播放
     */
    public static final int BACKWARDS = 3;
    /**
     * 随机播放
     */
    public static final int RANDOM = 4;

    private int playType = NORMAL;

    /**
     * Set by complete(). A stopped player needs a new prepare before it can start, so the next tap
     * on the same index goes through rePlay.
     */
    private boolean isComplete ;

    /**
     * True from prepareAsync until onPrepared, so a tap on the current track in between does not
     * call start on an unprepared player.
     */
    private boolean isPreparing;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // UTC keeps mm:ss a plain elapsed time; in a zone such as +05:30, zero milliseconds would
        // format as 30:00.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new MyBinder();
    }

    public class MyBinder extends Binder {

        public MusicListService getService(){
            return MusicListService.this;
        }
    }

    /**
     * Must run before playOrPause, which does nothing while mp is null. currentIndex is not reset
     * here, so after a new list is set the old index still toggles rather than loads.
     */
    public void initMediaPlayer(List<String> audios){
        audioUrls.clear();
        audioUrls.addAll(audios);
        if(mp == null){
            mp = new MediaPlayer();
        }

        mp.setOnPreparedListener(this);
        mp.setOnCompletionListener(this);
    }

    public void setPlayType(int type){
        playType = type;
    }

    public void playOrPause(int position){
        if(mp == null){
            return;
        }
        if(position == currentIndex){
            if(mp.isPlaying()){
                pause();
            }else{
                if(isComplete){
                    rePlay();
                }else if(!isPreparing){
                    start();
                }
            }
        }else{
            currentIndex = position;
            switchMusic(currentIndex);
        }
    }

    private void switchMusic(int position){
        try {
            // reset returns the player to idle, the only state in which setDataSource is allowed,
            // whatever track was loaded before.
            mp.reset();
            String proxyUrl = JuBaoApplication.getProxy(this).getProxyUrl(audioUrls.get(position));
            mp.setDataSource(this, Uri.parse(proxyUrl));
            prepare();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void prepare(){
        isPreparing = true;
        mp.prepareAsync();
        if(stateChangeListener != null){
            stateChangeListener.onPrepare(currentIndex);
        }
    }

    private void start(){
        mp.start();
        isComplete = false;
        if(stateChangeListener != null){
            stateChangeListener.onStar(currentIndex);
        }
    }

    private void pause(){
        mp.pause();
        if(stateChangeListener != null){
            stateChangeListener.onPause(currentIndex);
        }
    }

    private void rePlay(){
        prepare();
    }

    private void complete(){
        mp.stop();
        if(stateChangeListener != null){
            stateChangeListener.onComplete(currentIndex);
        }
        isComplete = true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPreparing = false;
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if(playType == NORMAL){
            complete();
        }else if(playType == ORDER){
            playNext();
        }
    }

    /**
     * 播放下一首
     */
    private void playNext(){
        // With three tracks, finishing index 2 calls complete(), and finishing index 1 loads index
        // 2.
        if(currentIndex == audioUrls.size()-1){
            complete();
        }else {
            switchMusic(++currentIndex);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Releases the player as clients unbind. mp becomes null, so later calls do nothing until
        // initMediaPlayer creates a new player.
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

    /**
     * Formats the position in milliseconds as mm:ss, so 83,000 ms gives 01:23. Minutes wrap after
     * 59, so 3,600,000 ms shows 00:00.
     */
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

    public void setStateChangeListener(OnMusicListStateChangeListener stateChangeListener){
        this.stateChangeListener = stateChangeListener;
    }

    public interface OnMusicListStateChangeListener{
        void onPrepare(int position);
        void onStar(int position);
        void onPause(int position);
        void onComplete(int position);

    }
}
