package daltevex.objava3sim.grating;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.controls.CUtil;
import daltevex.graphLib2.DoublePoint;
import daltevex.graphLib2.LinearGraphContext;
import daltevex.graphLib2.LinearScale;
import daltevex.graphLib2.MetaTeXLinearScaleDrawer;
import daltevex.objava3.SimMetaTeXBlock;
import daltevex.objava3.SimWindow;
import daltevex.objava3.graph.SimGraphContainer;
import daltevex.objava3.graph.SimGraphElement;
import daltevex.objava3.more.RectPointAndClick;
import daltevex.objava3.more.ReliefDecoration;
import daltevex.objava3.more.ThinArrow;
import daltevex.objava3.physics.Spectrum;

/**
 * Draws the setup: parallel rays, grating, lens, screen with a cm scale, the intensity plot and
 * the ray to the lNum-th maximum with its angle.
 */
class Apparatus extends SimWindow {

  public RectPointAndClick lNumSpot;   // Область перетаскивания для выбора порядка максимума (lNum).

  private ThinArrow [] arrows = new ThinArrow[8];// Параллельные лучи, падающие на дифракционную решетку.

  private ThinArrow dimArrowLeft;        // Размерные стрелки, обозначающие расстояние
  private ThinArrow dimArrowRight;       // от линзы до экрана (фокусное расстояние).

  private int[] lensForm = new int [Data.lensWidth+1]; // Профиль линзы: полувысота для каждого
					// столбца пикселей от края линзы.
	private double 
	rad;   // радиус кривизны поверхности линзы
	private int lNum = Data.initLNum; // Текущий порядок дифракционного максимума.
	private double b = Data.initB;  // Постоянная дифракционной решетки (в единицах 10^-3 см).
	private double lambda = Data.initLambda;  // Длина волны света, падающего на решетку (нм).
	/**
	 * These initializers depend on declaration order, since y1 reads lambda and b and yN reads y1.
	 * Initially 4.5e-5 cm * 50 / 2e-3 cm = 1.125 cm, so yN = 1.125 cm. yN is linear in lNum.
	 */
	private double
   y1 = (lambda*Data.nmToCm)*Data.focus/(b*Data.bToCm)  // Расстояние от центрального (нулевого) дифракционного
			    						// максимума до первого дифракционного максимума на экране
	 								// (в см).
	,yN = (lNum*y1);        		// Расстояние от центрального (нулевого) дифракционного
			    						// максимума до lNum-го дифракционного максимума на экране
	 								// (в см).
	
	// Далее идут переменные, относящиеся к графическому контейнеру
	// (шкала на экране):
	private SimGraphContainer sgContainer;
	private LinearGraphContext lgContext;    // Контекст для sgContainer.
	private double scale = 23.0;
														// Масштаб по вертикали: число пикселей на 1 см.
	private MetaTeXLinearScaleDrawer lsDrawer;
		// Рисование координатной шкалы и ее меток.
	private LinearScale lScale;   // Линейная шкала.
	private SimGraphElement sgElement;
		// Элемент-оболочка для шкалы в графическом контейнере.

	private SimMetaTeXBlock axisLabel;  // Обозначение оси y.
	private SimMetaTeXBlock angleLabel; // Обозначение угла $ \theta_{m}$.
	private SimMetaTeXBlock focusLabel; // Обозначение фокусного расстояния F.

	public Apparatus (SimWindow _parent, Point _refpoint, Dimension _size)
	{
		super(_parent, _refpoint, _size);
		setBkgColor(Color.black); // черный фон
		new ReliefDecoration(this);

		// Область, перетаскиванием в которой выбирается порядок максимума
		lNumSpot = new RectPointAndClick(this, new
			Rectangle(new Point(340, 0),
			new Dimension(54, Data.apparatHeight)),
			Data.evtLNumDragged
			);	// Подписчик onLNumDragged находится в Host.java

			// Радиус кривизны поверхности линзы по ее полувысоте и полутолщине
			rad = (Math.pow(Data.lensHeight,2) + Math.pow(Data.lensWidth,2))/(2*Data.lensWidth);
			// Circle through the lens tip and edge: rad = (100^2+13^2)/26 ≈ 391.1, so lensForm[13]
			// = 100 = lensHeight. lensForm[0] stays 0 and is never read. lensWidth must not be 0.
			for (int i=1; i<=Data.lensWidth; i++) lensForm[i] = (int) Math.round(Math.sqrt(Math.pow(rad,2)-Math.pow(rad-i,2)));

			// Лучи, падающие на решетку
			double y = 250.0/(arrows.length+1);
			// With 8 arrows, y = 250/9 ≈ 27.8, so the arrows sit at about 43..237 px.
			for (int i=0; i<arrows.length; i++) {
				arrows[i] = new ThinArrow(this, new Point(5, 15+(int) Math.round((i+1)*y)),
					new Point (18, 0), Spectrum.colorFromWave( (int) lambda), 9);
			}
			// Размерные стрелки
			dimArrowLeft = new ThinArrow(this, new Point(202, Data.apparatCenter+(int)
				Math.round(scale*5.2)), new Point(-137,0), Color.white, 9);
			// Both dimension arrows start at apparatCenter + round(23*5.2) = 260 and point away
			// from the gap at 202..222.
			dimArrowRight = new ThinArrow(this, new Point(222,
				Data.apparatCenter+(int) Math.round(scale*5.2)), new Point(137,0), Color.white, 9);

			// Подготовка графического контейнера: начало координат - на оси экрана
			// на уровне оптической оси
			lgContext = new LinearGraphContext(Data.axisPos, Data.apparatCenter);
			// Only the vertical axis is scaled, at 23 px per cm.
			lgContext.scale (1, scale);   // Устанавливаем масштаб
			sgContainer = new SimGraphContainer(lgContext, this);

			// Параметры рисования шкалы
			lsDrawer = new MetaTeXLinearScaleDrawer(Color.white, "");
			lsDrawer.setOneSideStyle(true);
			lsDrawer.showZero(true);
			lsDrawer.setFont(new Font(Data.fontFamily,Font.PLAIN, 10));
			lsDrawer.invertText();
			// The scale runs from -5.4 cm up to maxY = 5 cm.
			lScale = new LinearScale (lsDrawer, new DoublePoint(0, -5.4),
				 new DoublePoint(0, Data.maxY));
			lScale.setManualMode(1.0, 10.0, 2);
			sgElement = new SimGraphElement (this, lScale);
			sgContainer.addScale(sgElement);

			// Подписи
			axisLabel = new SimMetaTeXBlock(this, new Point(355, 7),
				Data.res.getString("axisLabel"), CUtil.TA_RIGHT);
			// Text and position are set in paint.
			angleLabel = new SimMetaTeXBlock(this, new Point(0, 0),
				"", CUtil.TA_MIDDLE);
			// Текст и положение angleLabel задаются в paint
			focusLabel = new SimMetaTeXBlock(this,
				new Point(212, 
				Data.apparatCenter+(int) Math.round(scale*4.9)),
				Data.res.getString("focusLabel"), CUtil.TA_CENTER);
		}

    /////////////////////////////////////////
    // Общедоступые методы

    // Устанавливает порядок максимума, ближайшего к заданному смещению
		// от оптической оси (в пикселях); максимумы за пределами шкалы не выбираются.
    public void setLNum ( double _offset){
	    // The offset is in pixels and one order is scale*y1 pixels apart. With y1 = 1.125 that is
	    // 25.875 px, so an offset of 60 gives round(2.32) = 2. A negative offset gives a negative
	    // order.
	    int nearest = (int) Math.round(_offset/(scale*y1)); // "Округляем"

			// Out-of-scale picks leave lNum and yN unchanged. A maximum exactly at maxY is
			// rejected here.
			if ( Math.abs(nearest*y1) < Data.maxY) {
				lNum = nearest;
				yN = lNum*y1;
			}
    } // setLNum

    public int getLNum() { return (lNum); }

    // Устанавливает постоянную дифракционной решетки
    public void setB(double _b) {

	    b = _b;
	    y1 = (lambda*Data.nmToCm)*Data.focus/(b*Data.bToCm);

      // If a smaller b pushes the current order off the scale, it falls back to 1. With b=1 and
      // lambda=450, y1 = 2.25, so order 3 (6.75 cm) resets. Order 1 always fits within the Data
      // ranges, because y1 is at most 3.8 cm.
      if ( Math.abs( lNum*y1) > Data.maxY) {
	      lNum = 1;
	    }
      yN = (lNum*y1);
    }

    // Устанавливает длину волны lambda
    public void setLambda(double _lambda){
	    lambda = _lambda;
	    y1 = (lambda*Data.nmToCm)*Data.focus/(b*Data.bToCm);
	    yN = (lNum*y1);
    }

    /** Простой "геттер" для переменной yN.
    	@return переменной yN */
    public double getYN() { return yN; }

    // Внутренние методы:

    // Рисование линзы
    private void drawLens(Graphics g){
	    g.setColor(Color.cyan);
      g.fillRect (Data.lensPos, Data.apparatCenter-Data.lensHeight,
			1, 2*Data.lensHeight+1);

      for ( int x=1; x<=Data.lensWidth; x++) {
		    g.drawLine( Data.lensPos-Data.lensWidth+x, Data.apparatCenter-lensForm[x],
			    Data.lensPos-Data.lensWidth+x, Data.apparatCenter+lensForm[x]);
		    g.drawLine( Data.lensPos+Data.lensWidth-x, Data.apparatCenter-lensForm[x],
			    Data.lensPos+Data.lensWidth-x, Data.apparatCenter+lensForm[x]);
	    }
    } // drawLens

    // Рисование решетки
    private void drawGrate(Graphics g) {
	    // Число видимых щелей по каждую сторону от оси зависит от постоянной решетки
	    double numOfLines;
	    // For b=2 this gives 6.25. The slot pitch is then 125/7.25 ≈ 17.2 px, and slots i=0..6 are
	    // cut on each side. The slot at i=0 is drawn twice.
	    numOfLines = Data.grateHeight/(10*b);
	    double y = (Data.grateHeight)/(numOfLines+1);
	    g.setColor( Color.gray );
	    g.fillRect(Data.gratePos, Data.apparatCenter-Data.grateHeight,
	    	                          3, 2*Data.grateHeight+1 );
	    g.setColor( getBkgColor() );
	    for ( int i=0; i<=(int) Math.round ( numOfLines ); i++ ) {
				g.fillRect(Data.gratePos, Data.apparatCenter+
					 (int) Math.round((i)*y), 3,4);
				g.fillRect(Data.gratePos, Data.apparatCenter-
					 (int) Math.round((i)*y), 3,4);
	    }
            // The arrows are recoloured on every paint so they follow lambda.
            for ( int i=0; i<arrows.length; i++) arrows[i].setColor(Spectrum.colorFromWave((int) lambda));
	 }
	
	// Рисование интенсивности в плоскости экрана
	private void drawIntensity(Graphics g) {
	    double a1, a2, alpha;
	    a1=1.0;// Интенсивность центрального максимума

	    g.setColor(Color.gray);

	    // Огибающая (sin(alpha)/alpha)^2, симметрично вверх и вниз от оси
	    for ( int i=1; i<=(int) Math.round(scale*Data.maxY); i++) {
				// Row i runs over pixels 1..115, that is scale*maxY. At the top row, alpha =
				// 500π/lambda, about 3.49 rad for 450 nm.
				alpha= i*500.0*Math.PI/(scale*Data.maxY*lambda);
				a2=Math.pow(Math.sin (alpha),2)/Math.pow(alpha,2);
				g.drawLine(Data.axisPos-(int)Math.round(Data.maxIntensity*a1)-
					Data.spacing, Data.apparatCenter+(i-1),
					Data.axisPos-(int) Math.round(Data.maxIntensity*a2)-Data.spacing,
					Data.apparatCenter+i);
				g.drawLine(Data.axisPos-(int)Math.round(Data.maxIntensity*a1)-
					Data.spacing, Data.apparatCenter-(i-1),
					Data.axisPos-(int) Math.round(Data.maxIntensity*a2)-Data.spacing,
					Data.apparatCenter-i);
				// a1 keeps the previous row's value so each segment joins row i-1 to row i. It
				// starts at 1, the limit as alpha goes to 0.
				a1=a2;
	    }
	
	    // А теперь, собственно, дифракционные максимумы
	    a1=1.0;
	    g.setColor(Spectrum.colorFromWave((int) lambda)); 
			// Bars are drawn for orders 0,1,2..., both up and down. The bound rounds (i-1)*y1, so
			// orders up to 5.49 cm are still drawn.
			for ( int i=1; (int) Math.round ((i-1)*y1) <= Data.maxY; i++ ) {
				g.fillRect(Data.axisPos-(int) Math.round(Data.maxIntensity*a1)-
				Data.spacing, Data.apparatCenter-(int)
					(scale*(i-1)*y1)-Data.correction/2, (int) Math.round(Data.maxIntensity*a1)+
					Data.spacing, Data.spacing);
				g.fillRect(Data.axisPos-(int) Math.round(Data.maxIntensity*a1)-
					Data.spacing, Data.apparatCenter+(int)
					(scale*(i-1)*y1)-Data.correction/2, (int) Math.round(Data.maxIntensity*a1)+
					Data.spacing, Data.spacing);
				// This gives the same alpha as the envelope at pixel scale*i*y1, so each bar
				// length follows the envelope.
				alpha= i*y1*500.0*Math.PI/(Data.maxY*lambda);
				a1=Math.pow(Math.sin(alpha),2)/Math.pow(alpha,2);
			} // for
		} // drawIntensity

    public void paint(Graphics g) {

      super.paint(g);

      // Угол на lNum-й максимум, в градусах (от правого края линзы до экрана)
      int angle = (int) Math.round (180*Math.atan(scale*yN/(Data.axisPos-Data.lensPos-Data.lensWidth))/Math.PI);

	    // рисование линзы
	    drawLens (g);

	    // Рисование решетки
	    drawGrate(g);

      // Рисование интенсивности в плоскости экрана
      drawIntensity(g);

      // Оптическая ось и луч на выбранный максимум
      g.setColor(Color.gray);
			g.drawLine (Data.lensPos+Data.lensWidth, Data.apparatCenter, Data.axisPos,
				Data.apparatCenter );
      g.drawLine (Data.lensPos+Data.lensWidth, Data.apparatCenter,
			 Data.axisPos, Data.apparatCenter-(int) Math.round(scale*yN));

      // Угол
      g.drawArc (Data.lensPos+Data.lensWidth-Data.arcSize,
		       Data.apparatCenter-Data.arcSize,
				   2*Data.arcSize+1,2*Data.arcSize+1, 0, angle);

	    // Order 0 has no angle label. Otherwise the label sits on the side opposite the ray: y=150
	    // is below the axis at 140.
	    if (angle == 0) angleLabel.setString("");
	    else {
	     	angleLabel.setString(Data.res.getString("angleLabel"));
		    if (angle>0) angleLabel.setRefPoint(93,
				 150);  
		    else angleLabel.setRefPoint(93, 130);  
			}

      // Вертикальная линия над размерными стрелками
      g.setColor(Color.white);
      // The line runs from y=245 down to apparatCenter + round(23*5.4) = 264, level with the
      // dimension arrows.
      g.drawLine(Data.lensPos,
		   245,
		   Data.lensPos,
		   Data.apparatCenter+(int) Math.round(scale*5.4));

		} // paint

	    public void onCreate(){
	    	super.onCreate();
				sgContainer.resort();
				repaint();
	    }

	    public void repaint() {
	      paintAll();
		    flushBuffer();
			}

	}
