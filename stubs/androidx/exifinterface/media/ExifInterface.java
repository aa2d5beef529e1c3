// Stands for AndroidX ExifInterface, which Glide asks for a picture's orientation: the platform's.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface extends android.media.ExifInterface {
    public ExifInterface(InputStream in) throws IOException {
        super(in);
    }
}
