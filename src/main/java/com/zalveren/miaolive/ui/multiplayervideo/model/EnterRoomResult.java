package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.struct.Struct;

/**
 * Result of entering a room, held as a fixed binary record whose fields follow their Struct index;
 * ModelParseUtil fills ret, index, szError and roomType from the bytes.
 */
public class EnterRoomResult {
   @Struct(index = 0)
   private int ret;
   @Struct(index = 1)
   private int index;
   /**
    * Package-visible so ModelParseUtil can assign it directly; it occupies bytes 8 to 71.
    */
   @Struct(index = 2, length = 64)
   String szError;
   @Struct(index = 3)
   private int roomType;

   public String getSzError() {
      return this.szError;
   }

   public void setSzError(String szError) {
      this.szError = szError;
   }

   public int getRoomType() {
      return this.roomType;
   }

   public void setRoomType(int roomType) {
      this.roomType = roomType;
   }

   public int getRet() {
      return this.ret;
   }

   public void setRet(int ret) {
      this.ret = ret;
   }

   public int getIndex() {
      return this.index;
   }

   public void setIndex(int index) {
      this.index = index;
   }
}
