// Stands for mobile-ffmpeg's FFmpeg: runs the system's ffmpeg binary on the given arguments.
package com.arthenica.mobileffmpeg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FFmpeg {
    public static final int RETURN_CODE_CANCEL = 255;
    private static volatile Process process;
    private static volatile boolean cancelled;

    public static int execute(String command) {
        List<String> args = parseArguments(command);
        args.add(0, "ffmpeg");
        cancelled = false;
        try {
            // mobile-ffmpeg runs its bundled native ffmpeg inside the app's process, but here an
            // external ffmpeg must be on the PATH; if it is not, start throws, so the result is 1
            // with the exception message as output.
            Process p = process = new ProcessBuilder(args).redirectErrorStream(true).redirectInput(new File("/dev/null")).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = p.getInputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            int rc = p.waitFor();
            Config.lastCommandOutput = out.toString(StandardCharsets.UTF_8.name());
            return cancelled ? RETURN_CODE_CANCEL : rc;
        } catch (Exception e) {
            Config.lastCommandOutput = String.valueOf(e.getMessage());
            return cancelled ? RETURN_CODE_CANCEL : 1;
        } finally {
            process = null;
        }
    }

    public static void cancel() {
        Process p = process;
        if (p != null) {
            cancelled = true;
            p.destroy();
        }
    }

    /** Splits on spaces, keeping text inside single or double quotes together (quotes removed). */
    static List<String> parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        char quote = 0;
        boolean inArg = false;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0;
                else cur.append(c);
            } else if (c == '"' || c == '\'') {
                quote = c;
                inArg = true;
            } else if (c == ' ') {
                if (inArg) args.add(cur.toString());
                cur.setLength(0);
                inArg = false;
            } else {
                cur.append(c);
                inArg = true;
            }
        }
        if (inArg) args.add(cur.toString());
        return args;
    }
}
