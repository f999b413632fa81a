// Stand-in for Ion's image entry point: with(ImageView) starts an image request for that view; an instance holds the loop, context, pending loads and disk cache.
package loader;

import android.content.Context;
import android.widget.ImageView;

import app.core.DispatchHolder;

import async.EventLoop;

import cache.FileCache;

import image.ImageRequest;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

public class ImageLoader {
    public final Client client = new Client();
    public final Context context;
    public final DispatchHolder pending = new DispatchHolder(new Hashtable(), 0);
    public final Storage storage = new Storage();

    public ImageLoader(Context context) throws IOException {
        this.context = context;
        client.server = new EventLoop();
        storage.fileCache = new FileCache(new File(context.getCacheDir(), "ion"));
    }

    public static ImageRequest with(ImageView view) {
        return new ImageRequest(view);
    }

    public static final class Client {
        public EventLoop server;
    }

    public static final class Storage {
        public FileCache fileCache;
    }
}
