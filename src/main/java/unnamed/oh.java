package unnamed;

import androidx.media3.common.AudioAttributes;

/** Audio attributes: content type, flags, usage, capture policy, spatialization. */
public final class oh {
    public final AudioAttributes a;

    public oh(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior,
              boolean unusedA, boolean unusedB) {
        a = new AudioAttributes.Builder().setContentType(contentType).setFlags(flags).setUsage(usage)
                .setAllowedCapturePolicy(allowedCapturePolicy)
                .setSpatializationBehavior(spatializationBehavior).build();
    }
}
