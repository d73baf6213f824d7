/*
 * Immutable pair of a cell's local id, which BlockFactory.getItemTypeFromLocalId decodes, and its
 * block data, which is null for current and more cells.
 */
package com.mirabex.tunekast3.verticalui;

/**
 * What a cell knows of its item: the local id that BlockFactory gave it, and its block's data.
 */
public class VerticalItemData {

   private final int type;
   private final Object data;

   public VerticalItemData(final int type, final Object data) {
      this.type = type;
      this.data = data;
   }

   public int getType() {
      return type;
   }

   /**
    * A CarouselBlockData for carousel items, else null.
    */
   public Object getData() {
      return data;
   }
}
