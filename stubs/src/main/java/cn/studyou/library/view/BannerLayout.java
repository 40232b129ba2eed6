// Stand-in for the BannerLayout library, written from the app's callers.
package cn.studyou.library.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel that loops and plays by itself. Images come from URLs (through Glide) or from
 * resource ids. Both listeners get the 0-based index into the list last passed in.
 */
public class BannerLayout extends FrameLayout {
    private static final long AUTO_PLAY_DELAY = 3000;
    // Pages per image on each side of the start page, so that swiping seems endless.
    private static final int LOOP_SPAN = 500;
    private ViewPager pager;
    private List<Object> images = new ArrayList<Object>();
    private boolean autoPlay;
    private OnBannerItemClickListener onBannerItemClickListener;
    private AddGetPositionListener addGetPositionListener;
    private Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            scheduleAutoPlay();
        }
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (addGetPositionListener != null && !images.isEmpty()) {
                    addGetPositionListener.setCurrentPosition(position % images.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A finger on the banner pauses auto play until the page settles.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    removeCallbacks(autoPlayTask);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scheduleAutoPlay();
                }
            }
        });
    }

    public void setViewUrls(List<String> urls) {
        setImages(new ArrayList<Object>(urls));
    }

    public void setViewRes(List<Integer> resIds) {
        setImages(new ArrayList<Object>(resIds));
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    public void setAddGetPositionListener(AddGetPositionListener addGetPositionListener) {
        this.addGetPositionListener = addGetPositionListener;
    }

    public void stopAutoPlay() {
        autoPlay = false;
        removeCallbacks(autoPlayTask);
    }

    private void setImages(List<Object> newImages) {
        removeCallbacks(autoPlayTask);
        images = newImages;
        pager.setAdapter(new BannerAdapter());
        if (images.size() > 1) {
            pager.setCurrentItem(images.size() * LOOP_SPAN, false);
        }
        autoPlay = true;
        scheduleAutoPlay();
    }

    private void scheduleAutoPlay() {
        removeCallbacks(autoPlayTask);
        if (autoPlay && images.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlayTask, AUTO_PLAY_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size() > 1 ? images.size() * LOOP_SPAN * 2 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % images.size();
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object image = images.get(index);
            if (image instanceof Integer) {
                imageView.setImageResource((Integer) image);
            } else {
                Glide.with(getContext()).load((String) image).centerCrop().crossFade().into(imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public interface AddGetPositionListener {
        void setCurrentPosition(int position);
    }
}
