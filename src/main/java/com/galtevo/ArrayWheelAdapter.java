package com.galtevo;

import android.content.Context;

/**
 * The simple Array wheel adapter
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter
{
 // items
 private T items[];
 
 
 /**
  * Constructor
  * @param context the current context
  * @param items the items
  */
 public ArrayWheelAdapter(Context context, T items[], boolean linedinfo[])
 {
     super(context);
       
     //Set the items
     this.items = items;
     // isLined is only replaced when line info is given; a null array leaves the value the base
     // adapter already holds.
     if (linedinfo != null)
     	isLined = linedinfo;
 }
 
 public CharSequence getItemText(int index)
 {
     CharSequence item = null; 
     // An index outside 0..length-1 gives null rather than an exception.
     if (index >= 0 && index < items.length){
         T rawText = items[index];
         if (rawText instanceof CharSequence) {
             item = (CharSequence)rawText;
         }
         else
         	item =  rawText.toString();
     }
        
     return item;
 }
 
 @Override
 public int getItemsCount() 
 {
	 return items == null ? 0 : items.length;
 }
}
