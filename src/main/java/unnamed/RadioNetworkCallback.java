package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.SystemClock;

import com.evderex.vestifm.playback.RadioService;

/** Keeps the service's view of the default network and asks for a reconnect when it returns. */
public final class RadioNetworkCallback extends ConnectivityManager.NetworkCallback {
    private final RadioService service;

    public RadioNetworkCallback(RadioService service) { this.service = service; }

    @Override
    public void onAvailable(Network network) {
        changed(network, true);
        service.maybeReconnect("network available");
    }

    @Override
    public void onLost(Network network) {
        changed(network, false);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        boolean wasAvailable = service.internetAvailable;
        changed(network, capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
        if (!wasAvailable && service.internetAvailable) {
            service.maybeReconnect("internet available");
        }
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        service.linkProperties = linkProperties;
        service.linkDescription = linkProperties.getInterfaceName();
    }

    private void changed(Network network, boolean internetAvailable) {
        service.internetAvailable = internetAvailable;
        service.lastNetworkChangeTime = SystemClock.elapsedRealtime();
        service.networkDescription = String.valueOf(network);
    }
}
