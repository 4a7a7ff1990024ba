/*
 * Draws section labels down the right edge of the list and turns touches there into jumps.
 * setFastScrollEnabled never calls the platform version; it only sets the flag that gates
 * sections(). sections() returns null unless the flag is set and the adapter is a SectionIndexer,
 * and on null both drawing and touch fall back to plain ListView behaviour.
 */
package com.view.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * ListView with an index bar on the right once fast scroll is enabled: it lists the adapter's
 * sections (a SectionIndexer), and touching one jumps to its first row.
 */
public class IndexableListView extends ListView {
	private boolean indexShown;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float barWidth;

	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// The 28dp bar width and 11dp text size are scaled by screen density.
		barWidth = 28 * density;
		paint.setColor(Color.GRAY);
		paint.setTextSize(11 * density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void setFastScrollEnabled(boolean enabled) {
		indexShown = enabled;
		invalidate();
	}

	private Object[] sections() {
		return indexShown && getAdapter() instanceof SectionIndexer ? ((SectionIndexer) getAdapter()).getSections() : null;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		Object[] sections = sections();
		if (sections == null)
			return;
		// The height is split evenly per section, and each label is centred in its slot; 26
		// sections on a 1040px list give 40px slots.
		float height = (float) getHeight() / sections.length;
		for (int i = 0; i < sections.length; i++)
			canvas.drawText(sections[i].toString(), getWidth() - barWidth / 2, height * i + (height + paint.getTextSize()) / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		Object[] sections = sections();
		// Touches left of the bar, or any touch when there are no sections, go to the normal list.
		if (sections == null || ev.getX() < getWidth() - barWidth)
			return super.onTouchEvent(ev);
		// Maps touch y to a slot in proportion to the list height and clamps it, so dragging above
		// or below the list picks the first or last section.
		int section = (int) (ev.getY() * sections.length / getHeight());
		section = Math.max(0, Math.min(sections.length - 1, section));
		setSelection(((SectionIndexer) getAdapter()).getPositionForSection(section));
		return true;
	}
}
