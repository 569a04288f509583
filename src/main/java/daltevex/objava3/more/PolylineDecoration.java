package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

import daltevex.objava3.SimObject;

/** Класс линейной декорации, определяемой массивом точек
 */
public class PolylineDecoration extends ColorDecorationBase {
  /**
   * Поле определяет графическим образом
   */
  protected Polygon m_poly;
  /**
   * Поле определяет то, нужно ли рисовать декорацию замкнутой или нет.
   * Если поле имеет <code>true</code>, то рисуется замкнутая декорация.
   * В противном случае незамкнутая 
   */
  private boolean decorationClosed;
  
  /**
   * Конструктор определяет полилинейную декорацию по умолчанию замкнутой
   * @param parent родительский объект
   * @param refPoint точка привязки
   * @param xPoints массив абсцисс точек, составляющих полилинию контура
   * @param yPoints массив ординат точек, составляющих полилинию контура
   * @param count число точек, определяющих полилинию контура
   * @param color цвет декорации
   */
  public PolylineDecoration(SimObject parent, Point refPoint, int[] xPoints, int[] yPoints, int count, Color color) {
    // Polylines are closed unless the other constructor says otherwise.
    this(parent, refPoint, xPoints, yPoints, count, color, true);
  }
  
  /**
   * Конструктор определяет полилинейную декорацию заданным параметром
   * замкнутой или незамкнутой
   * @param parent родительский объект
    * @param refPoint точка привязки
    * @param xPoints массив абсцисс точек, составляющих полилинию контура
    * @param yPoints массив ординат точек, составляющих полилинию контура
    * @param count число точек, определяющих полилинию контура
    * @param color цвет декорации
    * @param closed флаг замкнутости декорации
    */
  public PolylineDecoration(SimObject parent, Point refPoint, int[] xPoints, int[] yPoints, int count, Color color, boolean closed) {
    super(parent, refPoint, color);
    setDecorationClosed(closed);
    // A count of zero or less gives an empty polygon, so the arrays are not read at all in that
    // case.
    if(count > 0) {
      m_poly = new Polygon(xPoints, yPoints, count);
    } else {
      m_poly = new Polygon();
    }
  }

  public void paint(Graphics g) {
    g.setColor(getColor());
    // A closed outline is drawn with drawPolygon, which joins the last point back to the first. An
    // open one draws only the segments between neighbouring points.
    if(getPointsNum() >= 2) {
      if(isDecorationClosed()) {
        g.drawPolygon(m_poly);
      } else {
        for(int i = 0; i < getPointsNum() - 1; i++) {
          g.drawLine(
              m_poly.xpoints[i],
              m_poly.ypoints[i],
              m_poly.xpoints[i + 1],
              m_poly.ypoints[i + 1]
          );
        }
      }
    } else if(getPointsNum() == 1) {
      int x = m_poly.xpoints[0];
      int y = m_poly.ypoints[0];
      // A lone point is drawn as a two-pixel vertical line so that it stays visible.
      g.drawLine(x, y, x, y + 1);
    }
  }
  
  /**
   * Returns the bounds of the points only, relative to the reference point.
   */
  public Rectangle getRoughRect() {
    return m_poly.getBounds();
  }
  
  public int getPointsNum() {
    return m_poly.npoints;
  }
  
  /**
   * Only indices below getPointsNum() describe real points.
   */
  public Point pointAt(int i) throws IndexOutOfBoundsException {
    return new Point(m_poly.xpoints[i], m_poly.ypoints[i]);
  }
  
  public void add(int x, int y) {
    m_poly.addPoint(x, y);
  }
  
  /**
   * Discards every point but keeps the closed flag and the colour.
   */
  public void flush() {
    m_poly = new Polygon();
  }

  public boolean isDecorationClosed() {
    return decorationClosed;
  }

  public void setDecorationClosed(boolean decorationClosed) {
    this.decorationClosed = decorationClosed;
  }
}
