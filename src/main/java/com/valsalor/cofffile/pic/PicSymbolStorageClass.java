package com.valsalor.cofffile.pic;

import com.valsalor.cofffile.SymbolStorageClass;

public class PicSymbolStorageClass extends SymbolStorageClass
{

   //-------------------------------------------------------------------------
   public PicSymbolStorageClass(byte symbolStorageClass)
   {
      super(symbolStorageClass);

      char storageClass;

      switch (symbolStorageClass)
      {
         case 0x00:
            storageClass = '\0';
            break;

         case 0x66:   // 102
            storageClass = '\u0002';
            break;

         case 0x03:
            storageClass = '\u0007';
            break;

         case 0x10:   // 16
            storageClass = '\u0005';
            break;

         case 0x08:
            storageClass = '\u0006';
            break;

         case 0x0f:   // 15
            storageClass = '\u0001';
            break;

         case 0x67:   // 103
            storageClass = '\u0004';
            break;

         case 0x12:   // 18
            storageClass = '\t';
            break;

         case 0x0a:   // 10
            storageClass = '\b';
            break;

         case 0x02:
            storageClass = '\u0003';
            break;

         // All other values caught here
         default:
            storageClass = 'd';
      }

      setStorageClass(storageClass);
   }
}
