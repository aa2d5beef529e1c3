/*
 * Robolectric tests of importing text files into the rewrite screen and of TextWordActivity's file
 * picker. The helpers write a minimal binary .doc with POIFS, a .docx with XWPF, and a bare ZIP
 * into a TemporaryFolder; imported hands a file's path to OriginalActivity by posting a
 * RefreshEvent on RxBus's "refresh" tag and idling the main looper, then reads the input field.
 * The picker tests check the message for an empty choice and that text typed during the storage
 * scan filters the files found.
 */
package com.galdarex.czlin.writing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarex.czlin.R;
import com.galdarex.czlin.network.requests.bean.Mp3Info;
import com.galdarex.czlin.utils.rxbus.RefreshEvent;
import com.galdarex.czlin.xzui.activity.home.OriginalActivity;
import com.galdarex.czlin.xzui.activity.home.TextWordActivity;
import com.hwangjr.rxbus.RxBus;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class WritingImportTest extends WritingTestBase {
    /**
     * TemporaryFolder deletes its files after each test, and newFile fails on an existing name, so
     * each helper's file name serves once per test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The fewest parts of a Word 97 file that POI's HWPF reads: FIB, text, one CHPX and one PAPX page, section, DOP, piece table. */
    private File doc(String text) throws Exception {
        String t = text + "\r";
        // Each character takes two bytes from offset fc; for 冬天的文章，doc plus \r, n is 10 and fcEnd
        // is 1024 + 20 = 1044.
        int n = t.length(), fc = 1024, fcEnd = fc + 2 * n;
        ByteBuffer w = ByteBuffer.allocate(2560).order(ByteOrder.LITTLE_ENDIAN);
        w.putShort(0, (short) 0xA5EC).putShort(2, (short) 193).putShort(10, (short) 0x0200)
                .putInt(24, fc).putInt(28, fcEnd).putShort(32, (short) 14).putShort(62, (short) 22)
                .putInt(64, 2560).putInt(76, n).putShort(152, (short) 93);
        // putChar on the little-endian buffer writes each UTF-16 unit low byte first.
        for (int i = 0; i < n; i++) w.putChar(fc + 2 * i, t.charAt(i));
        w.putInt(1536, fc).putInt(1540, fcEnd).put(1536 + 511, (byte) 1);
        w.putInt(2048, fc).putInt(2052, fcEnd).put(2056, (byte) 50).put(2048 + 101, (byte) 1).put(2048 + 511, (byte) 1);
        ByteBuffer table = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
        table.put(32, (byte) 2).putInt(33, 16).putInt(41, n).putInt(47, fc)
                .putInt(64, fc).putInt(68, fcEnd).putInt(72, 3).putInt(80, fc).putInt(84, fcEnd).putInt(88, 4)
                .putInt(100, n).putInt(106, -1);
        int[][] fcLcb = {{1, 0, 32}, {33, 32, 21}, {12, 64, 12}, {13, 80, 12}, {6, 96, 20}, {15, 128, 0}, {31, 256, 544}};
        // Each row gives an index, an offset and a length; the offset goes at 154 + 8 × index and
        // the length four bytes after it, so {31, 256, 544} lands at 402 and 406.
        for (int[] p : fcLcb) w.putInt(154 + p[0] * 8, p[1]).putInt(158 + p[0] * 8, p[2]);
        File file = folder.newFile("a.doc");
        try (POIFSFileSystem fs = new POIFSFileSystem(); OutputStream out = new FileOutputStream(file)) {
            // The header-and-text buffer becomes the WordDocument stream and the second buffer the
            // 1Table stream of one container file.
            fs.createDocument(new ByteArrayInputStream(w.array()), "WordDocument");
            fs.createDocument(new ByteArrayInputStream(table.array()), "1Table");
            fs.writeFilesystem(out);
        }
        return file;
    }

    /**
     * Writes one paragraph with a single run holding the text, using XWPF.
     */
    private File docx(String text) throws Exception {
        File file = folder.newFile("a.docx");
        try (XWPFDocument document = new XWPFDocument(); OutputStream out = new FileOutputStream(file)) {
            document.createParagraph().createRun().setText(text);
            document.write(out);
        }
        return file;
    }

    private String imported(OriginalActivity activity, File file) {
        Mp3Info info = new Mp3Info();
        info.setUrl(file.getAbsolutePath());
        RefreshEvent event = new RefreshEvent("update_audio");
        event.setMp3Info(info);
        event.setTradeno("txt");
        // The subscriber gets the event type update_audio and trade number txt, with the file path
        // carried in the Mp3Info url.
        RxBus.get().post("refresh", event);
        // Runs the subscriber's main-thread work before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((EditText) activity.findViewById(R.id.m_input_et)).getText().toString();
    }

    @Test
    public void importedDocxAndDocFillTheTextToRewrite() throws Exception {
        OriginalActivity activity = Robolectric.buildActivity(OriginalActivity.class).setup().get();
        // The same activity imports twice, and each assert sees only its own text, so an import
        // replaces the field's content.
        assertEquals("秋天的文章，docx", imported(activity, docx("秋天的文章，docx")));
        assertEquals("冬天的文章，doc", imported(activity, doc("冬天的文章，doc")));
    }

    /** A ZIP holding only word/document.xml: POI's XWPF refuses it, so the plain ZIP reader reads it. */
    private File zip(String name, String body) throws Exception {
        File file = folder.newFile(name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write(("<w:document><w:body>" + body + "</w:body></w:document>").getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    @Test
    public void importedWordFilesGiveOnlyTheirText() throws Exception {
        OriginalActivity activity = Robolectric.buildActivity(OriginalActivity.class).setup().get();
        // Expects only 甲, 乙 and 丙 separated by single spaces, from two runs split by a tab and a
        // paragraph inside a table cell.
        assertEquals("甲 乙 丙", imported(activity, zip("b.docx", "<w:p><w:r><w:t>甲</w:t></w:r><w:r><w:tab/>"
                + "<w:t xml:space=\"preserve\">乙</w:t></w:r></w:p>"
                + "<w:tbl><w:tr><w:tc><w:p><w:r><w:t>丙</w:t></w:r></w:p></w:tc></w:tr></w:tbl>")));
        File unnamed = new File(folder.getRoot(), "c");
        // A renamed .docx with no extension must still be read by its content.
        assertTrue(docx("没有扩展名的文章").renameTo(unnamed));
        assertEquals("没有扩展名的文章", imported(activity, unnamed));
    }

    @Test
    public void nextWithNothingChosenSaysSoAndStays() {
        TextWordActivity activity = Robolectric.buildActivity(TextWordActivity.class).setup().get();
        // With no file chosen, next shows a message dialog and leaves the screen open.
        click(activity.findViewById(R.id.m_next_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请先选择文本，然后才可以进入下一步！", ((TextView) dialog.findViewById(R.id.message_content_tv)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSearchTypedWhileTheScanRunsFiltersTheFoundFiles() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        File storage = Environment.getExternalStorageDirectory();
        Files.write(new File(storage, "秋天.txt").toPath(), "秋天的文字".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(storage, "冬天.txt").toPath(), "冬天的文字".getBytes(StandardCharsets.UTF_8));
        // Only create runs, so the scanning dialog is already shown when the search text is typed.
        ActivityController<TextWordActivity> screen = Robolectric.buildActivity(TextWordActivity.class).create();
        Dialog scanning = ShadowDialog.getLatestDialog();
        ((EditText) screen.get().findViewById(R.id.m_input_et)).setText("秋");
        screen.start().resume().visible();
        // The scan's end is taken as the scanning dialog closing.
        await(() -> !scanning.isShowing());
        ListView list = screen.get().findViewById(R.id.m_txt_lv);
        // Of 秋天.txt and 冬天.txt, only the first matches 秋.
        assertEquals(1, list.getCount());
        assertEquals("秋天.txt", ((Mp3Info) list.getItemAtPosition(0)).getFileName());
    }
}
