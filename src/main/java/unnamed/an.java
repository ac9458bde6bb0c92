package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.media3.common.util.BitmapLoader;

import com.google.common.util.concurrent.ListenableFuture;

/** A bitmap loader that hands its work to the loader it wraps. */
public class an implements BitmapLoader {
    private final BitmapLoader delegate;

    public an(BitmapLoader delegate) { this.delegate = delegate; }

    @Override
    public boolean supportsMimeType(String mimeType) { return delegate.supportsMimeType(mimeType); }

    @Override
    public ListenableFuture<Bitmap> decodeBitmap(byte[] data) { return delegate.decodeBitmap(data); }

    @Override
    public ListenableFuture<Bitmap> loadBitmap(Uri uri) { return delegate.loadBitmap(uri); }
}
