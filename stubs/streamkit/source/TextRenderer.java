// Stands for the stream library's handle of one running text stream: cancel() stops it and silences its remaining callbacks.
package streamkit.source;

import okhttp3.Call;

public class TextRenderer {

    private final Call call;
    private volatile boolean canceled;

    public TextRenderer(Call call) {
        this.call = call;
    }

    public void cancel() {
        canceled = true;
        call.cancel();
    }

    public boolean isCanceled() {
        return canceled;
    }
}
