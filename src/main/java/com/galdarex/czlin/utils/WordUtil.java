/*
 * Extracts plain text from Word files and reports every problem as a message string instead of
 * throwing. readWord picks a reader by extension: readWordDoc parses legacy binary files with POI
 * HWPF and falls back to keeping printable bytes. readWordDocx loads POI's XWPF classes by
 * reflection and, if they are absent or fail, opens the file as a ZIP and pulls text from the w:t
 * elements of its document and footnotes XML. Callers that need to tell success from failure must
 * inspect the returned text.
 */
package com.galdarex.czlin.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class WordUtil {
    
    /**
     * 从 XML 内容中提取纯文本
     * @param xmlContent XML 文档内容
     * @return 提取的纯文本
     */
    private static String extractTextFromXml(String xmlContent) {
        StringBuilder textBuilder = new StringBuilder();
        
        // 提取 <w:t> 标签中的文本内容
        int startIndex = 0;
        while (true) {
            // Scans forward by plain string search rather than an XML parser; only <w:t> and
            // <w:t ...> count (not <w:tab/>, <w:tbl>, <w:tr> or <w:tc>), and the loop stops at the
            // first start without a following > or </w:t>, ignoring everything after it.
            int tStartIndex = xmlContent.indexOf("<w:t", startIndex);
            if (tStartIndex == -1) {
                break;
            }
            if (!xmlContent.startsWith("<w:t>", tStartIndex) && !xmlContent.startsWith("<w:t ", tStartIndex)) {
                startIndex = tStartIndex + 4;
                continue;
            }
            
            int contentStart = xmlContent.indexOf('>', tStartIndex);
            if (contentStart == -1) {
                break;
            }
            
            int contentEnd = xmlContent.indexOf("</w:t>", contentStart);
            if (contentEnd == -1) {
                break;
            }
            
            String text = xmlContent.substring(contentStart + 1, contentEnd);
            // &amp; is decoded last, so an escaped sequence such as &amp;lt; or &amp;quot;
            // becomes the literal text &lt; or &quot; instead of being decoded twice.
            text = text.replace("&lt;", "<")
                      .replace("&gt;", ">")
                      .replace("&apos;", "'")
                      .replace("&quot;", "\"")
                      .replace("&amp;", "&");
            
            textBuilder.append(text);
            // Each run is followed by one space so adjacent runs never merge; the built string
            // therefore ends with a space whenever any text was found, which callers trim.
            textBuilder.append(" ");
            
            // 6 is the length of </w:t>, so the next search begins just past the closing tag.
            startIndex = contentEnd + 6;
        }
        
        return textBuilder.toString();
    }
    
    /**
     * 从输入流读取内容为字符串
     * @param inputStream 输入流
     * @return 字符串内容
     * @throws Exception 读取异常
     */
    public static String readStreamToString(InputStream inputStream) throws Exception {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        
        // Collects every byte before decoding; the stream is left open and callers close it.
        while ((length = inputStream.read(buffer)) != -1) {
            result.write(buffer, 0, length);
        }
        
        // 整体解码，避免多字节字符在缓冲区边界被截断
        return new String(result.toByteArray(), "UTF-8");
    }

    /**
     * 读取 Word 文档内容（支持 .doc 和 .docx）
     * @param filePath Word 文档路径
     * @return Word 文档内容
     */
    public static String readWord(final String filePath) {
        if (filePath == null || filePath.trim().isEmpty()) {
            return "文件路径不能为空";
        }
        
        String lowerPath = filePath.toLowerCase();
        // The suffix test is case-insensitive through lowerPath, and .docx does not end with .doc,
        // so the first branch never captures a .docx path.
        if (lowerPath.endsWith(".doc")) {
            return readWordDoc(filePath);
        } else if (lowerPath.endsWith(".docx")) {
            return readWordDocx(filePath);
        } else {
            // 先按 .doc 读取，失败后按 .docx 读取
            try {
                String result = readWordDoc(filePath);
                // Results from the .doc path are accepted unless they contain the marker text that
                // readWordDocFallback or the existence check emits, or the file is a .docx (ZIP)
                // package, whose printable bytes the fallback would otherwise return.
                if (result != null && !result.contains("无法读取") && !result.contains("文件不存在")
                        && FileMagic.valueOf(new File(filePath)) != FileMagic.OOXML) {
                    return result;
                }
            } catch (Exception e) {
                // 如果 .doc 解析失败，尝试 .docx
            }
            return readWordDocx(filePath);
        }
    }
    
    /**
     * 读取 .doc 格式的 Word 文档（使用 Apache POI HWPF）
     * @param filePath Word 文档路径
     * @return Word 文档内容
     */
    public static String readWordDoc(final String filePath) {
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return "文件不存在: " + filePath;
            }
            
            // fis is owned by this method and closed in finally on every path, including after the
            // fallback has run.
            fis = new FileInputStream(file);
            
            // 使用 POIFSFileSystem 读取 .doc 文件
            POIFSFileSystem poifs = new POIFSFileSystem(fis);
            HWPFDocument document = new HWPFDocument(poifs);
            WordExtractor extractor = new WordExtractor(document);
            
            String text = extractor.getText();
            
            // 清理资源
            extractor.close();
            document.close();
            poifs.close();
            
            return text != null ? text.trim() : "";
        } catch (Exception e) {
            // Any parse failure routes to readWordDocFallback, whose result becomes this method's
            // return value.
            e.printStackTrace();
            // POI 解析失败时，尝试基本文件读取
            return readWordDocFallback(filePath);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 备用方法：直接读取 .doc 文件（不依赖 POI 库）
     * @param filePath Word 文档路径
     * @return Word 文档内容
     */
    private static String readWordDocFallback(final String filePath) {
        try {
            FileInputStream fis = new FileInputStream(filePath);
            byte[] buffer = new byte[1024];
            int length;
            StringBuilder result = new StringBuilder();
            
            // Decoding as ISO-8859-1 maps each byte to the char of the same value, so the filter
            // works byte by byte; for example byte 65 becomes 'A' and is kept, while byte 0 or 200
            // is dropped.
            while ((length = fis.read(buffer)) != -1) {
                // 尝试将二进制数据转换为文本
                String chunk = new String(buffer, 0, length, "ISO-8859-1");
                // 过滤掉非文本字符（简单的二进制文件文本提取）
                for (char c : chunk.toCharArray()) {
                    if (c >= 32 && c <= 126 || c == '\n' || c == '\r' || c == '\t') {
                        result.append(c);
                    }
                }
            }
            
            fis.close();
            return result.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            // This message contains the marker text readWord checks when deciding to try the .docx
            // reader.
            return "无法读取 Word 文档内容";
        }
    }

    /**
     * 读取 .docx 格式的 Word 文档（支持自动降级）
     * @param filePath Word 文档路径
     * @return Word 文档内容
     */
    public static String readWordDocx(final String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return "文件不存在: " + filePath;
            }
            
            // 优先使用 POI 库（如果可用）
            try {
                // Any exception from the reflective reader, including a failure thrown inside XWPF
                // itself, lands in the inner catch and switches to the ZIP reader; the outer catch
                // covers only what escapes that.
                return readWordDocxWithPOI(file);
            } catch (Exception e) {
                // 如果 POI 库不可用或失败，使用简化方法
                return readWordDocxFallback(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "读取 Word 文档失败: " + e.getMessage();
        }
    }
    
    /**
     * 使用 POI 库读取 .docx 文件（如果可用）
     * 通过反射调用
     */
    private static String readWordDocxWithPOI(File file) throws Exception {
        FileInputStream fis = new FileInputStream(file);
        try {
            // 通过反射动态加载 POI 类
            Class<?> xwpfDocumentClass = Class.forName("org.apache.poi.xwpf.usermodel.XWPFDocument");
            Class<?> xwpfExtractorClass = Class.forName("org.apache.poi.xwpf.extractor.XWPFWordExtractor");
            
            // Reflection keeps this class free of a compile-time dependency on XWPF; the document
            // is built from the open fis, and errors raised inside the constructors or getText
            // arrive wrapped in InvocationTargetException.
            java.lang.reflect.Constructor<?> docConstructor = xwpfDocumentClass.getConstructor(java.io.InputStream.class);
            Object document = docConstructor.newInstance(fis);
            
            java.lang.reflect.Constructor<?> extractorConstructor = xwpfExtractorClass.getConstructor(xwpfDocumentClass);
            Object extractor = extractorConstructor.newInstance(document);
            
            java.lang.reflect.Method getTextMethod = xwpfExtractorClass.getMethod("getText");
            String text = (String) getTextMethod.invoke(extractor);
            
            // 清理资源
            java.lang.reflect.Method closeExtractorMethod = xwpfExtractorClass.getMethod("close");
            closeExtractorMethod.invoke(extractor);
            
            java.lang.reflect.Method closeDocMethod = xwpfDocumentClass.getMethod("close");
            closeDocMethod.invoke(document);
            
            return text != null ? text.trim() : "";
        } catch (ClassNotFoundException e) {
            // POI 库不可用，使用简化方法
            return readWordDocxFallback(file);
        } finally {
            // Runs after the ClassNotFoundException fallback too, so fis is closed whichever
            // reader produced the text.
            fis.close();
        }
    }
    
    /**
     * 备用方法：简化读取 .docx 文件（不依赖第三方库）
     * .docx 文件本质上是一个 ZIP 压缩包，包含 XML 格式的文档
     */
    private static String readWordDocxFallback(File file) {
        StringBuilder result = new StringBuilder();
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            
            // 读取 word/document.xml 文件
            ZipEntry documentEntry = zipFile.getEntry("word/document.xml");
            // A missing entry is skipped silently, so a ZIP without word/document.xml yields only
            // footnote text or an empty string.
            if (documentEntry != null) {
                InputStream inputStream = zipFile.getInputStream(documentEntry);
                String xmlContent = readStreamToString(inputStream);
                
                // 简单的 XML 文本提取（移除 XML 标签）
                String text = extractTextFromXml(xmlContent);
                result.append(text);
                
                inputStream.close();
            }
            
            // 读取 word/footnotes.xml（脚注）
            ZipEntry footnotesEntry = zipFile.getEntry("word/footnotes.xml");
            if (footnotesEntry != null) {
                InputStream inputStream = zipFile.getInputStream(footnotesEntry);
                String xmlContent = readStreamToString(inputStream);
                String text = extractTextFromXml(xmlContent);
                // Footnote text follows body text directly, separated only by the trailing space
                // each run already carries.
                result.append(text);
                inputStream.close();
            }
            
        } catch (Exception e) {
            // A file that is no readable ZIP reports the failure instead of empty or partial text.
            e.printStackTrace();
            return "读取 Word 文档失败: " + e.getMessage();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        // trim removes the trailing space added after the last run.
        return result.toString().trim();
    }
}
