/*
 * Callback that receives a selected key-value item.
 */
package app.listeners;

import com.selvivan.henner.core.models.GenericKeyValueItem;

public interface ItemSelectListener {

  void onItemSelected(GenericKeyValueItem item);
}
