/*
 * Renders HTML in a WebView and saves it as a PDF through the WebView's print adapter. Each entry
 * point that takes a Context makes a new WebView and calls the WebView-based toPdf to hook page
 * completion before it starts loading. When the page finishes, the adapter is laid out for A4 at
 * 300 dpi with 20-unit minimum margins, then all pages are written to the opened file. After that
 * the descriptor is closed and the optional callback runs.
 */
package android.print;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;

/**
 * 对外暴露的html转pdf方法集合
 */
public final class Html2Pdf {

    /**
     * 在某个WebView的页面加载完成后，将其转换成pdf
     *
     * @param webView    WebView
     * @param destPath   目标文件路径
     * @param callback   回调
     */
    public static void toPdf(final WebView webView, final String destPath, final ICallback callback) throws FileNotFoundException {
        // 先删除文件
        final File file = new File(destPath);
        // Deleting first means MODE_CREATE makes a new empty file, so no bytes from an older,
        // longer file stay past the new end.
        file.delete();
        final ParcelFileDescriptor dest = ParcelFileDescriptor.open(new File(destPath), ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
        // Replaces any WebViewClient already set, so the caller's own page hooks stop firing on
        // this view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The job name is the file name only, e.g. "out.pdf" for "/sdcard/out.pdf".
                final PrintDocumentAdapter printAdapter = view.createPrintDocumentAdapter(file.getName());
                PrintAttributes.Builder builder = new PrintAttributes.Builder();
                builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
                builder.setResolution(new PrintAttributes.Resolution("pdf", "pdf", 300, 300));
                builder.setMinMargins(new PrintAttributes.Margins(20, 20, 20, 20));
                // Layout is driven directly with no print dialog; the old attributes, cancellation
                // signal and extras are all null.
                printAdapter.onLayout(null, builder.build(), null, new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                        // Writing starts only once layout has reported back.
                        printAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, dest, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                super.onWriteFinished(pages);
                                try {
                                    // Closed before the callback so the PDF is complete when the
                                    // caller reads it; close errors are ignored.
                                    dest.close();
                                } catch (IOException e) {
                                }
                                if (callback != null) {
                                    callback.finished();
                                }
                            }
                        });
                    }
                }, null);
            }
        });
    }

    /**
     * 将html代码转换成pdf
     *
     * @param context    Context
     * @param html       待转换的html代码
     * @param dest       目标文件路径
     * @param callback   回调
     */
    public static void toPdf(Context context, final String html, final String dest, final ICallback callback) throws FileNotFoundException {
        WebView webView = new WebView(context);
        // The hook must be installed before loading, or the page could finish before it exists.
        toPdf(webView, dest, callback);
        // Base64 of the UTF-8 bytes keeps characters such as '#' or '%' from being read as URL
        // syntax.
        webView.loadData(Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html", "base64");
    }

    /**
     * 用离线的html文件转pdf
     *
     * @param context    Context
     * @param fileName   html文件路径
     * @param dest       目标文件路径
     * @param callback   回调
     */
    public static void fileToPdf(Context context, final String fileName, final String dest, final ICallback callback) throws FileNotFoundException {
        WebView webView = new WebView(context);
        // Needed for the WebView to open the file: URL below.
        webView.getSettings().setAllowFileAccess(true);
        toPdf(webView, dest, callback);
        try {
            // A path such as "/data/a.html" becomes "file:/data/a.html"; if the URL is malformed
            // nothing loads and the callback never runs.
            webView.loadUrl(new File(fileName).toURI().toURL().toString());
        } catch (MalformedURLException e) {
        }
    }

    public interface ICallback {
        void finished();
    }

}
