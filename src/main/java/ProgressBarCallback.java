/**
 * Receives per-tick repaint requests and a completion notice from ProgressBar.
 */
interface ProgressBarCallback {
    void progressDoneCallback();

    void progressUpdateUICallback();
}
