/*
 * Text span that indents the first lineCount lines of each paragraph it covers by a fixed margin
 * and leaves later lines at zero. It reserves space only and paints nothing in it.
 */
package app.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

/** provide indent on LeadingMarginLineCount lines on the TextView */
public class IndentSpan implements LeadingMarginSpan.LeadingMarginSpan2 {
  public final int indent;
  public final int lineCount;

  /**
   * The parameter order is lineCount first, then indent, which is the reverse of the field order.
   */
  public IndentSpan(int lineCount, int indent) {
    this.indent = indent;
    this.lineCount = lineCount;
  }

  @Override
  public int getLeadingMargin(boolean first) {
    // first is true for the first lineCount lines of the paragraph. With lineCount 2 and indent
    // 40, lines one and two start 40 px in and line three starts at 0.
    return first ? indent : 0;
  }

  @Override
  public int getLeadingMarginLineCount() {
    return lineCount;
  }

  @Override
  public void drawLeadingMargin(
      Canvas c,
      Paint p,
      int x,
      int dir,
      int top,
      int baseline,
      int bottom,
      CharSequence text,
      int start,
      int end,
      boolean first,
      Layout layout) {
    // do nothing
  }
}
