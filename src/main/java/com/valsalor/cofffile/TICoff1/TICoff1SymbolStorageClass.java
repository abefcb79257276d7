package com.valsalor.cofffile.TICoff1;

import com.valsalor.cofffile.SymbolStorageClass;

/**
 * Extends 'storage class' to account for differences between subtypes of COFF files.
 * 
 */
public class TICoff1SymbolStorageClass extends SymbolStorageClass
    {
    
    /**
     * Constructor.
     * 
     * @param rawValue Value from the data file.
     */
    public TICoff1SymbolStorageClass(byte rawValue)
        {
        super(rawValue);
        
        char storageClass;
        
        switch(rawValue)
            {
            case 0x02:  storageClass = '\u0003';
                        break;
                        
            case 0x03:  storageClass = '\u0007';
                        break;
                        
            case 0x0F:  storageClass = '\u0001';
                        break;

            case 0x10:  storageClass = '\u0005';
                        break;
                        
            case 0x12:  storageClass = '\t';
                        break;

            case 0x08:  storageClass = '\u0006';
                        break;

            case 0x0A:  storageClass = '\b';
                        break;       
                        
            case 0x67:  storageClass = '\u0004';
                        break;

            case 0x66:  storageClass = '\u0002';
                        break;
                        
            case 0x00:  storageClass = '\0';
                        break;
                        
            default:    storageClass = 'd';
                        break;
            }
        
        setStorageClass(storageClass);
        }

    }
