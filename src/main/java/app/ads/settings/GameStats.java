/*
 * Accumulates results over several attempts and turns them into display strings through
 * TextUtils2.
 */
package app.ads.settings;

import app.util.TextUtils2;

public class GameStats {

    public int errors;
    public float totalTime;
    public int attempts;
    public int correct;
    public int total;

    public int streak;

    public GameStats() {
        errors = 0;
        totalTime = 0;
        attempts = 0;
        correct = 0;
        total = 0;
        streak = 0;
    }

    public String getHitRate() {

        // Example: correct 3 and total 4 give 100 - 75 = 25. With total 0 the float division gives
        // infinity or NaN instead of throwing.
        float val = 100f - (float) correct / total * 100f;
        if (val < 0f) {
            val = 0f;
        }
        return TextUtils2.format(val);

    }

    public String getAverageFails() {
        if(attempts > 0) {
            // Fails per attempt on average, not a percent like the hit rate.
            return TextUtils2.format((float) correct / attempts);
        }
        return "0";

    }

    public String getAverageRounds() {
        if(attempts > 0) {
            return TextUtils2.format((float) total / attempts);
        }
        return "0";

    }

    public String getAverageTime() {
        // There is no attempts check here, unlike the two averages above; with attempts 0 the
        // float division gives infinity or NaN.
        float val = totalTime / attempts;
        return TextUtils2.formatTime(val);

    }

    public String getPairsHitRate() {
        // Example: correct 3 and total 1 give 3 / 6 = 50 percent, so the result is 50.
        float val = 100f - (float) correct / (total * 6) * 100f;
        if (val < 0f) {
            val = 0f;
        }
        return TextUtils2.format(val);

    }

}
