package unnamed;

import androidx.media3.session.MediaNotification;
import androidx.media3.session.MediaSessionService;

import java.lang.reflect.Method;

/** Installs the notification provider, with its small icon, on the service. */
public final class z7 implements Runnable {
    private final MediaSessionService service;
    private final r80 provider;

    public z7(MediaSessionService service, r80 provider, byte tag) {
        this.service = service;
        this.provider = provider;
    }

    @Override
    public void run() {
        provider.setSmallIcon(provider.e);
        try {
            Method setter = MediaSessionService.class.getDeclaredMethod("setMediaNotificationProvider",
                    MediaNotification.Provider.class);
            setter.setAccessible(true);
            setter.invoke(service, provider);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
