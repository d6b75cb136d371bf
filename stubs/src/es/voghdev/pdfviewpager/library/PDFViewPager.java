// Stand-in for PdfViewPager (not served here): only what this app calls.
// A pager over the pages of a PDF file, each rendered (android.graphics.pdf.PdfRenderer) to a bitmap
// the width of the view.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * Only the path constructor sets an adapter: it opens the file read-only, and each page the pager
 * asks for is rendered on the spot into a new white bitmap, then removed from the container when
 * destroyed.
 */
public class PDFViewPager extends ViewPager {
    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFViewPager(Context context, String pdfPath) {
        super(context);
        try {
            setAdapter(new PageAdapter(new PdfRenderer(ParcelFileDescriptor.open(new File(pdfPath),
                    ParcelFileDescriptor.MODE_READ_ONLY))));
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot open " + pdfPath, e);
        }
    }

    private static class PageAdapter extends PagerAdapter {
        private final PdfRenderer mRenderer;

        PageAdapter(PdfRenderer renderer) {
            mRenderer = renderer;
        }

        @Override
        public int getCount() {
            return mRenderer.getPageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setAdjustViewBounds(true);
            try (PdfRenderer.Page page = mRenderer.openPage(position)) {
                int width = Math.max(container.getWidth(), page.getWidth());
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(),
                        Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                view.setImageBitmap(bitmap);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
