// Stands for the stream library's handle of one running text stream: cancel() stops it and silences its remaining callbacks.
package streamkit.source;

import u5b4eu9246u885au650fu85fdu8bb6.u5657u8db1u657cu640du54f3_2;

public class TextRenderer {

    private final u5657u8db1u657cu640du54f3_2 call;
    private volatile boolean canceled;

    public TextRenderer(u5657u8db1u657cu640du54f3_2 call) {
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
