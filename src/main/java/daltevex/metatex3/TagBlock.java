/*
 * The first argument, a text, becomes the block's name and the rest become its children. setArgs
 * removes that text from the caller's vector.
 */
package daltevex.metatex3;

import java.util.Vector;

public class TagBlock extends Block {
 public TagBlock() {
  super(1);
 }

 public int getArgType(int n) { 
    return n==0 ? TEXT : n==1 ? BLOCK : ERROR; 
 }
 public boolean testArgs(Vector v) { return v.size()==2; }
 public void setArgs(Vector v) {
     String str = (String)v.elementAt(0);
     v.removeElementAt(0);
     allocate(v.size());
     super.setArgs(v);     
     setName(str);
 }

}
