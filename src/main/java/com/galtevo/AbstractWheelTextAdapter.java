package com.galtevo;

import android.content.Context;

/**
 * Base of the wheel adapters that show text items.
 */
public abstract class AbstractWheelTextAdapter
{
 // Whether each item is drawn with a line; none is until a subclass sets it
 boolean isLined[] = new boolean[0];

 protected Context context;

 protected AbstractWheelTextAdapter(Context context)
 {
     this.context = context;
 }

 /**
  * Gets the text of an item
  * @param index the item index
  * @return the text, or null for an index outside the items
  */
 public abstract CharSequence getItemText(int index);

 /**
  * Gets items count
  * @return the count of items
  */
 public abstract int getItemsCount();
}
