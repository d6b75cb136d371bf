package com.renvilia.logistics.agent.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Audio progress bar: while the user drags, onSeek reports each position; on release onSeekOver
 * reports where to play from. Progress set from code reports nothing.
 */
public class SeekProgressView extends AppCompatSeekBar {

    public SeekProgressView(Context context) {
        super(context);
    }

    public SeekProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekChangeListener(final OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) listener.onSeek(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onSeekOver(seekBar.getProgress());
            }
        });
    }

    public interface OnSeekChangeListener {
        void onSeek(int progress);

        void onSeekOver(int progress);
    }
}
