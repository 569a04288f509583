/*
 * Parses a MetaTeX string into a Block, renders it to an image and draws that image at the
 * region's origin. The constructor builds a Parser from font properties loaded from a skin
 * resource chosen by size, then calls setString, which reparses and re-renders only when the text
 * changes. Size and ascent queries come from the parsed block.
 */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.text.ParseException;
import java.util.Hashtable;

import daltevex.controls.ResConstants;
import daltevex.controls.SkinLoader;
import daltevex.metatex3.Block;
import daltevex.metatex3.FontBlock;
import daltevex.metatex3.MetaTexProperties;
import daltevex.metatex3.Parser;

/**
*       A region previously occupied by a MetaTextLabel and it's proeperties.
*       Used internaly in compound SimWindows.
*/
public class SimMetaTeXBlock extends TextRegion {
   /** Creates a block. */
   public SimMetaTeXBlock(SimObject _parent, Point _refPoint, String _str, int _sz, int flags) {
      super(_parent, _refPoint, _str, flags);
      // The size picks the font resource: 2 gives texfont+"+2.res", -1 gives texfont+"-1.res" and
      // 0 gives texfont+"0.res".
      String fnt = ResConstants.texfont+(_sz > 0 ? "+" : "")+_sz+".res";
      Hashtable h = SkinLoader.getMetaProperties(fnt);
      m_parser = new Parser(h,null);
      // The parser must exist first, since setString parses with it.
      setString(_str);
   }
   
   /** Creates a block. */
   public SimMetaTeXBlock(SimObject _parent, Point _refPoint, String _str, int flags) {
      this(_parent, _refPoint, _str, 0, flags);
   }

   /** Creates a block. */
   public SimMetaTeXBlock(SimObject _parent, Point _refPoint, String _str) {
      this(_parent, _refPoint, _str, 0);
   }
   
   /** Sets string to be drawn. */
   public void setString(String s) {
   
      // Identical text returns early, so the image is not rebuilt; m_text starts null, so the
      // first call goes on.
      if(s.equals(m_text)) return;
      m_text = s;
      super.setString(m_text);
   
      try {
         m_block = m_parser.parse(m_text);
         // Consider basic font color set with the color tag.
         FontBlock fb = (FontBlock)m_block.getBlockByName("color");
         Color c = SimConfig.OUTPUT_FONT_COLOR;
         Parser.setDefaultColor(c);
         // The background comes from the enclosing SimWindow and decides whether the default color
         // would be invisible.
         Color bkg = getSimWindow().getBkgColor();
         
         // A color tag's color wins; otherwise a default equal to the background becomes black, or
         // white on a black background.
         if( fb != null && fb.getColor() != null )
            c =  fb.getColor();
         else if( c.equals(bkg) ) {
         // Check if the basic color is good.
            c = bkg.equals(Color.black) ? Color.white : Color.black;
         }
            
         Parser.setDefaultColor(c);
         // Let's set most probably useless background.
         c = new Color(
          c.getRed() > 127 ? 0f : 1f,
           (float)Math.random(),(float)Math.random());
         m_block.setBackground(c); // Stays untill the next setString(...).
                     
         m_size = m_block.getSize();
         // The old image is flushed before being replaced; an empty block leaves no image.
         if (m_image != null) m_image.flush();
         m_image = (m_size.width > 0 && m_size.height > 0 ? m_parser.createBlockImage(m_block) : null);
      } catch( ParseException e) {
         try {
            // A parse failure shows a fixed error text on the window background; if even that
            // fails, nothing is drawn.
            m_block = m_parser.parse("parse \\: error");
            m_block.setBackground(getSimWindow().getBkgColor());
            m_size = m_block.getSize();
            m_image = m_parser.createBlockImage(m_block);
         } catch( ParseException e2 ) {
            m_image = null;
         }
      } catch( Exception e) {// Image creation.
         // Other exceptions are printed, and fields keep what was assigned before the failure.
         e.printStackTrace();
      }
   }
   public MetaTexProperties getProperties() {
      return m_parser.getProperties();
   }

   public int getAscent() { 
      return m_block.getShiftedAscent();
   }
   public int getDescent() { 
      // Descent is the block height minus its shifted ascent.
      return getHeight()-getAscent();
   }

   public void destroy() {
      super.destroy();
      if( m_image != null ) {
         m_image.flush();
         m_image = null;
      }
   }
   public void drawContent(Graphics g) {
      // Nothing is drawn until an image exists.
      if( m_image != null )
         g.drawImage(m_image, 0, 0, this);
   }
   public int getWidth() {
      return m_block.getWidth();
   }
   public int getHeight() {
      return m_block.getHeight();
   }
///////////////////////////////////   
   private Dimension m_size = new Dimension();
   private Parser m_parser;
   private Image m_image = null;
   private String m_text = null;
   protected Block m_block = new Block();
} // end of SimMetaTeXBlock class
