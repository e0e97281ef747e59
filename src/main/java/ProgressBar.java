/*
 * Animates a countdown: each Swing timer tick lowers x by step and asks the registered callback to
 * repaint, and once x is at or below zero it reports completion and stops. register must be called
 * before start, because ticks use the callback unguarded. For example, with a start of 200, step 1
 * and 15 ms ticks, it finishes after 200 ticks.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class ProgressBar implements ActionListener {

    private int x;
    private Timer timer;
    private int step;
    private ProgressBarCallback callback;


    public ProgressBar(int startValue, int step, int updateInterval) {
        this.x = startValue;
        this.step = step;

        timer = new Timer(updateInterval, this);
        timer.setRepeats(true);
    }

    /**
     * Ticks arrive on the Swing event thread.
     */
    public void actionPerformed(ActionEvent e) {
        x -= step;

        callback.progressUpdateUICallback();

        if (x <= 0) {
            callback.progressDoneCallback();
            timer.stop();
        }
    }

    public void start() {
        timer.start();
    }

    public void stop() {
        timer.stop();
    }

    public int getX() {
        return x;
    }

    public void register(ProgressBarCallback callback) {
        this.callback = callback;

    }
}
