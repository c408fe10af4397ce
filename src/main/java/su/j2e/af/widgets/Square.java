/*
 * A plain View that takes the size of its width measure spec as both its measured width and
 * height, so its height follows its width.
 */
package su.j2e.af.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Class for square sized view.
 * */
public class Square extends View {

    public Square(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }
}
