/*
 * Draws three filled bars for heat, work and energy, either as vertical columns rising or falling
 * from a horizontal zero line or as horizontal bars running left or right from a vertical zero
 * line. The constructor sizes the margins from a measured sample label, places the three value
 * labels and the +, − and 0 markers, and fixes the plot area. paint draws the grid and zero line.
 * updatePicture first calls the saver's restore and then draws the bars from the current values,
 * each scaled by its own maximum; prepareBackground calls the saver's save.
 */
package daltevex.objava3.physics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.controls.CUtil;
import daltevex.graphLib2.GraphLibData;
import daltevex.objava3.SimMetaTeXBlock;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.RectBkgSaver;


public class QWUChart extends SimWindow
{
// colors
  private static final Color gridColor=GraphLibData.gridColor;
  private static final Color zeroColor=GraphLibData.scaleColor;
  private static final Color barBorderColor=GraphLibData.scaleColor;
  private Color heatColor=Color.red;
  private Color workColor=Color.blue;
  private Color energyColor=Color.gray;
// data
  private int m_firstMargin,m_secondMargin;
  /**
   * Each bar's length is current/max times half the plot extent, so a value equal to its maximum
   * reaches the plot edge and a negative value mirrors it across zero; all three maxima start at
   * 1.
   */
  private double m_maxHeat,m_maxWork,m_maxEnergy;
  private double m_currentHeat,m_currentWork,m_currentEnergy;
  private SimMetaTeXBlock m_heatLabel,m_workLabel,m_energyLabel;
  /**
   * m_width and m_height are the plot area left after subtracting both field paddings and one
   * label margin; m_dashes is the number of grid lines drawn on each side of zero.
   */
  private int m_width,m_height,m_horField,m_vertField,m_dashes;
  /**
   * True selects the column layout with a horizontal zero line; false selects horizontal bars with
   * a vertical zero line.
   */
  private boolean m_vertFlag=true;

  private RectBkgSaver m_saver;

  public QWUChart(SimWindow _parent,Point _refpoint,Dimension _size,
                  int _horField,int _vertField,
                  int _dashes,boolean _vertFlag)
  {
    super(_parent,_refpoint,_size);
// background
    m_saver=new RectBkgSaver(this,new Point(0,0),new Rectangle(0,0,_size.width-1,_size.height-1));
// other
    m_maxHeat=1;m_maxWork=1;m_maxEnergy=1;
    m_currentHeat=0;m_currentWork=0;m_currentEnergy=0;
    m_horField=_horField;m_vertField=_vertField;
    m_vertFlag=_vertFlag;
    m_dashes=_dashes;
    // The sample "W" label is measured, then removed and destroyed, so only its width and height
    // survive to size the margins.
    int smallFont=0;
    int largeFont=0;
    SimMetaTeXBlock sampleLabel=
       new SimMetaTeXBlock(this,new Point(),"W",largeFont,0);
    int labelWidth=sampleLabel.getWidth();
    int labelHeight=sampleLabel.getHeight();
    removeRegion(sampleLabel);
    sampleLabel.destroy();
    // In the column layout the left margin holds the +, − and 0 markers and the top margin holds
    // the value labels drawn at y=3.
    if(m_vertFlag) // vertical layout
    {  
      m_firstMargin=labelWidth;
      m_secondMargin=labelHeight;
      // Example: size 300x200, fields 10, label 20x15 gives m_width=300-20-20=260 and
      // m_height=200-20-15=165.
      m_width=_size.width-2*m_horField-m_firstMargin;
      m_height=_size.height-2*m_vertField-m_secondMargin;
      
      // Labels sit at 1/6, 1/2 and 5/6 of the plot width, the centres of three equal columns; with
      // the example numbers and an offset of 30 that is x=73, 160 and 246 (5*260/6 truncates to
      // 216).
      m_heatLabel=new SimMetaTeXBlock(this,
                     new Point(m_firstMargin+m_horField+m_width/6,3),"",smallFont,CUtil.TA_CENTER);
      m_workLabel=new SimMetaTeXBlock(this,
                      new Point(m_firstMargin+m_horField+m_width/2,3),"",smallFont,CUtil.TA_CENTER);
      m_energyLabel=new SimMetaTeXBlock(this,
                      new Point(m_firstMargin+m_horField+5*m_width/6,3),"",smallFont,CUtil.TA_CENTER);
      new SimMetaTeXBlock(this,new Point(6,m_secondMargin-2),"\\bold{ + }",largeFont,0);
      new SimMetaTeXBlock(this,new Point(7,_size.height-18),"\\bold{ - }",largeFont,0);
      // The 0 marker sits at the vertical middle of the plot, where paint draws the zero line.
      new SimMetaTeXBlock(this,new Point(7,m_secondMargin+m_vertField+m_height/2-9),"0",largeFont,0);
    }
    else
    {
  // horizontal layout
      m_firstMargin=labelHeight;
      m_secondMargin=2*labelWidth;
      m_width=_size.width-2*m_horField-m_secondMargin;
      m_height=_size.height-2*m_vertField-m_firstMargin;
      
      m_heatLabel=new SimMetaTeXBlock(this,new Point(getSize().width-m_secondMargin,
            m_firstMargin+m_vertField+m_height/6),"",smallFont,CUtil.TA_MIDDLE);
      m_workLabel=new SimMetaTeXBlock(this,new Point(getSize().width-m_secondMargin,
            m_firstMargin+m_vertField+m_height/2),"",smallFont,CUtil.TA_MIDDLE);
      m_energyLabel=new SimMetaTeXBlock(this,new Point(getSize().width-m_secondMargin,
            m_firstMargin+m_vertField+5*m_height/6),"",smallFont,CUtil.TA_MIDDLE);
      new SimMetaTeXBlock(this,new Point(getSize().width-m_secondMargin-13,2),
                  "\\bold{ + }",largeFont,0);
      new SimMetaTeXBlock(this,new Point(5,1),"\\bold{ - }",largeFont,0);
      new SimMetaTeXBlock(this,new Point(m_width/2,3),"0",largeFont,0);
    }
    m_saver.toFront(); // saves the background after the labels are drawn
  }
// public methods
  public void setMaxHeat(double _value){m_maxHeat=_value;}
  public void setMaxWork(double _value){m_maxWork=_value;}
  public void setMaxEnergy(double _value){m_maxEnergy=_value;}
  public void setCurrentHeat(double _value){m_currentHeat=_value;}
  public void setCurrentWork(double _value){m_currentWork=_value;}
  public void setCurrentEnergy(double _value){m_currentEnergy=_value;}
  public void setHeatLabel(String _text){m_heatLabel.setString(_text);}
  public void setWorkLabel(String _text){m_workLabel.setString(_text);}
  public void setEnergyLabel(String _text){m_energyLabel.setString(_text);}
  public void prepareBackground(){m_saver.save();}
  /**
   * Restoring first clears whatever the last call drew before new bars are painted; without a
   * Graphics nothing is drawn.
   */
  public void updatePicture()
  {
    m_saver.restore();
    Graphics g=getGraphics();
    if(g==null) return;
    if(m_vertFlag)
    {
      // Each column is a third of the plot width, and its bar runs from 2 px after the column
      // start to 6 px before the column end, leaving a gap between bars; with colWidth 86.67 the
      // heat bar spans x=32..113.
      double colWidth=m_width/3.;
      // Example: m_height 165, top margin 15, field 10 gives round(82.5+25)=108, with the baseline
      // drawn at 107.
      int zeroPosition=(int)Math.round(m_height/2.+m_secondMargin+m_vertField);
      int heatBarX[]={m_firstMargin+m_horField+2,
          (int)Math.round(colWidth-6)+m_firstMargin+m_horField+2,
          (int)Math.round(colWidth-6)+m_firstMargin+m_horField+2,
          m_firstMargin+m_horField+2};
      int workBarX[]={m_firstMargin+m_horField+2+(int)Math.round(colWidth),
          (int)Math.round(2*colWidth-6)+m_firstMargin+m_horField+2,
          (int)Math.round(2*colWidth-6)+m_firstMargin+m_horField+2,
          m_firstMargin+m_horField+2+(int)Math.round(colWidth)};
      int energyBarX[]={m_firstMargin+m_horField+2+(int)Math.round(2*colWidth),
          (int)Math.round(3*colWidth-6)+m_firstMargin+m_horField+2,
          (int)Math.round(3*colWidth-6)+m_firstMargin+m_horField+2,
          m_firstMargin+m_horField+2+(int)Math.round(2*colWidth)};
      // The top edge is baseline minus current/max*m_height/2, so positive values rise; heat 0.5
      // of max with m_height 165 gives round(107-41.25)=66, and a negative value puts the top
      // below the baseline.
      int heatBarY[]={(int)Math.round(zeroPosition-1-m_currentHeat/m_maxHeat*m_height/2.),
          (int)Math.round(zeroPosition-1-m_currentHeat/m_maxHeat*m_height/2.),
          zeroPosition-1,zeroPosition-1};
      int workBarY[]={(int)Math.round(zeroPosition-1-m_currentWork/m_maxWork*m_height/2.),
          (int)Math.round(zeroPosition-1-m_currentWork/m_maxWork*m_height/2.),
          zeroPosition-1,zeroPosition-1};
      int energyBarY[]={(int)Math.round(zeroPosition-1-m_currentEnergy/m_maxEnergy*m_height/2.),
          (int)Math.round(zeroPosition-1-m_currentEnergy/m_maxEnergy*m_height/2.),
          zeroPosition-1,zeroPosition-1};
// bars draw
      g.setColor(getHeatColor());
      g.fillPolygon(heatBarX,heatBarY,4);
      g.setColor(getWorkColor());
      g.fillPolygon(workBarX,workBarY,4);
      g.setColor(getEnergyColor());
      g.fillPolygon(energyBarX,energyBarY,4);
      g.setColor(barBorderColor);
      g.drawPolygon(heatBarX,heatBarY,4);
      g.drawPolygon(workBarX,workBarY,4);
      g.drawPolygon(energyBarX,energyBarY,4);
    }
    else // horizontal layout
    {
      // The plot height is split into three bands, and zero is the horizontal middle of the plot
      // width.
      double colWidth=m_height/3.;
      int zeroPosition=(int)Math.round(m_width/2.+m_horField);
      // The right end of each bar is baseline plus current/max*m_width/2, so positive values
      // extend right and negative ones left.
      int heatBarX[]={zeroPosition-1,(int)Math.round(zeroPosition-1+m_currentHeat/m_maxHeat*m_width/2.),
          (int)Math.round(zeroPosition-1+m_currentHeat/m_maxHeat*m_width/2.),zeroPosition-1};
      int workBarX[]={zeroPosition-1,(int)Math.round(zeroPosition-1+m_currentWork/m_maxWork*m_width/2.),
          (int)Math.round(zeroPosition-1+m_currentWork/m_maxWork*m_width/2.),zeroPosition-1};
      int energyBarX[]={zeroPosition-1,(int)Math.round(zeroPosition-1+m_currentEnergy/m_maxEnergy*m_width/2.),
          (int)Math.round(zeroPosition-1+m_currentEnergy/m_maxEnergy*m_width/2.),zeroPosition-1};
      // Each band's bar runs from 2 px below its top to 1 px past round(colWidth-5) in
      // band-relative y, leaving a gap to the next band.
      int heatBarY[]={m_firstMargin+2+m_vertField,m_firstMargin+2+m_vertField,
          m_firstMargin+1+(int)Math.round(colWidth-5)+m_vertField,
          m_firstMargin+1+(int)Math.round(colWidth-5)+m_vertField};
      int workBarY[]={m_firstMargin+2+(int)Math.round(colWidth)+m_vertField,
          m_firstMargin+2+(int)Math.round(colWidth)+m_vertField,
          m_firstMargin+1+(int)Math.round(2*colWidth-5)+m_vertField,
          m_firstMargin+1+(int)Math.round(2*colWidth-5)+m_vertField};
      int energyBarY[]={m_firstMargin+2+(int)Math.round(2*colWidth)+m_vertField,
          m_firstMargin+2+(int)Math.round(2*colWidth)+m_vertField,
          m_firstMargin+1+(int)Math.round(3*colWidth-5)+m_vertField,
          m_firstMargin+1+(int)Math.round(3*colWidth-5)+m_vertField};
// bars draw
      g.setColor(getHeatColor());
      g.fillPolygon(heatBarX,heatBarY,4);
      g.setColor(getWorkColor());
      g.fillPolygon(workBarX,workBarY,4);
      g.setColor(getEnergyColor());
      g.fillPolygon(energyBarX,energyBarY,4);
      g.setColor(barBorderColor);
      g.drawPolygon(heatBarX,heatBarY,4);
      g.drawPolygon(workBarX,workBarY,4);
      g.drawPolygon(energyBarX,energyBarY,4);
    }
  }
  /**
   * The grid and zero line are drawn here, after the parent's painting; the bars are drawn only by
   * updatePicture.
   */
  public void paint(Graphics g)
  {
    super.paint(g);
    if(m_vertFlag)
    {
      double colWidth=m_width/3.;
      int zeroPosition=(int)Math.round(m_height/2.+m_secondMargin+m_vertField);
      // Half the plot height is split into m_dashes steps, with one grid line per step above and
      // one below zero; if m_dashes is 0 the loop body never runs.
      double step=m_height/(2.*m_dashes);
// vertical dash lines
      g.setColor(gridColor);
      // The four lines for i=0..3 are the edges of the three columns.
      for(int i=0;i<=3;i++)
      {
        g.drawLine(m_firstMargin+m_horField+(int)Math.round(i*colWidth)-1,getSize().height-m_vertField-1,
                   m_firstMargin+m_horField+(int)Math.round(i*colWidth)-1,m_secondMargin+m_vertField-1);
      }
      for(int i=1;i<=m_dashes;i++)
      {
// horizontal dash lines
        g.drawLine(m_firstMargin+m_horField-1,zeroPosition+(int)Math.round(i*step)-1,
                   getSize().width-m_horField-1,zeroPosition+(int)Math.round(i*step)-1);
        g.drawLine(m_firstMargin+m_horField-1,zeroPosition-(int)Math.round(i*step)-1,
                   getSize().width-m_horField-1,zeroPosition-(int)Math.round(i*step)-1);
      }
// zero line
      g.setColor(zeroColor);
      // The zero line is drawn last, in its own colour, so it stays visible over the grid.
      g.drawLine(m_horField+m_firstMargin,zeroPosition-1,
                 getSize().width-m_horField-1,zeroPosition-1);
    }
    else
    {
      double colWidth=m_height/3.;
      int zeroPosition=(int)Math.round(m_width/2.+m_horField);
      // Half the plot width is split into m_dashes steps for the vertical grid lines on each side
      // of zero.
      double step=m_width/(2.*m_dashes);
// horizontal dash lines
      g.setColor(gridColor);
      for(int i=0;i<=3;i++)
      {
        // The four lines for i=0..3 are the edges of the three bands, stopping before the right
        // label margin.
        g.drawLine(m_horField-1,
          (int)Math.round(m_firstMargin+m_vertField+colWidth*i-1),
          getSize().width-m_horField-m_secondMargin-1,
          (int)Math.round(m_firstMargin+m_vertField+colWidth*i-1));
      }
      for(int i=1;i<=m_dashes;i++)
      {
// vertical dash lines
        g.drawLine((int)Math.round(zeroPosition+i*step-1),m_firstMargin+m_vertField-1,
                   (int)Math.round(zeroPosition+i*step-1),getSize().height-m_vertField-1);
        g.drawLine((int)Math.round(zeroPosition-i*step-1),m_firstMargin+m_vertField-1,
                   (int)Math.round(zeroPosition-i*step-1),getSize().height-m_vertField-1);
      }
// zero line
      g.setColor(zeroColor);
      // The vertical zero line is drawn last, over the grid.
      g.drawLine(zeroPosition-1,m_firstMargin+m_vertField-1,
                 zeroPosition-1,getSize().height-m_vertField-1);
    }
  }

  /**
   * updatePicture reads the bar colours on each call, so a changed colour shows on its next call.
   */
  public Color getHeatColor() {
      return heatColor;
  }

  public void setHeatColor(Color heatColor) {
      this.heatColor = heatColor;
  }

  public Color getWorkColor() {
      return workColor;
  }

  public void setWorkColor(Color workColor) {
      this.workColor = workColor;
  }

  public Color getEnergyColor() {
      return energyColor;
  }

  public void setEnergyColor(Color energyColor) {
      this.energyColor = energyColor;
  }

  /**
   * Moves the heat label's reference point; if the label is null nothing happens.
   */
  public void setHeatLabelPoint(Point p) {
      if (m_heatLabel != null) m_heatLabel.setRefPoint(p.x, p.y);
  }

  public void setWorkLabelPoint(Point p) {
      if (m_workLabel != null) m_workLabel.setRefPoint(p.x, p.y);
  }

  /**
   * Moves the energy label's reference point.
   */
  public void setMaxEnergyPoint(Point p) {
      if (m_energyLabel != null) m_energyLabel.setRefPoint(p.x, p.y);
  }

  /**
   * Returns the heat label's reference point, or null if there is no label.
   */
  public Point getHeatLabelPoint() {
      if (m_heatLabel != null) return m_heatLabel.getRefPoint();
      else return null;
  }

  public Point getWorkLabelPoint() {
      if (m_workLabel != null) return m_workLabel.getRefPoint();
      else return null;
  }

  /**
   * Returns the energy label's reference point, or null if there is no label.
   */
  public Point getMaxEnergyPoint() {
      if (m_energyLabel != null) return m_energyLabel.getRefPoint();
      else return null;
  }
}
