package daltevex.objava3sim.grating;

import java.util.ResourceBundle;

/**
 * Shared constants. Lengths on screen are in pixels unless marked cm.
 */
class Data {

	/**
	 * Loaded when the class initializes. getString throws MissingResourceException for an absent
	 * key.
	 */
	static final ResourceBundle res = ResourceBundle.getBundle("daltevex.objava3sim.grating.Resources");
	static final String begin = res.getString("begin");
	static final String end = res.getString("end");
	static final String end1 = res.getString("end1");
	static final String cm = res.getString("cm");

	static final double maxIntensity = 50.0;  // Длина (в пикселях) полосы центрального максимума
						  // на графике интенсивности

	static final double maxY = 5.0;   // Наибольшее значение y на шкале экрана (см)
	static final double nmToCm = 1.0e-07; // Перевод длины волны из нм в см
	/**
	 * b is given in units of 1e-3 cm, so b=2 means 0.002 cm.
	 */
	static final double bToCm = 1.0e-03; // Постоянная решетки задается в единицах 10^-3 см
	static final double focus = 50.0;  // фокусное расстояние линзы (см)

	static final int initLNum = 1;    // Начальный порядок дифракционного максимума

	static final int arcSize = 30;    // Радиус дуги, обозначающей угол
	static final int lensHeight = 100;   // Полувысота линзы
	/**
	 * This must stay above 0, because Apparatus divides by 2*lensWidth.
	 */
	static final int lensWidth = 13;   // Полутолщина линзы
	static final int minLensWidth = 0;

	static final int lensPos = 65;    // Положение линзы в окне рисунка
	static final int gratePos = 25; // Положение дифракционной решетки в окне рисунка
	static final int grateHeight = 125; // Полувысота решетки
	// Положение экрана (оси y) в окне рисунка
	static final int axisPos = 360;

	/**
	 * Host clamps incoming wavelengths to minLambda..maxLambda.
	 */
	static final int initLambda = 450;   // начальная длина волны, нм
	static final int minLambda = 380;   // минимальная длина волны
	static final int maxLambda = 760;   // максимальная длина волны
	static final int stepLambda = 1;     // Шаг изменения длины волны

	/**
	 * With b in 1..3 and lambda in 380..760, y1 spans about 0.63..3.8 cm, always under maxY.
	 */
	static final double initB = 2.0;  	 // начальная постоянная дифракционной решетки
	static final double minB = 1.0;		 // минимальная постоянная дифракционной решетки
	
	static final double maxB = 3.0;		 // максимальная постоянная дифракционной решетки
	static final double stepB = 0.1;     // шаг изменения постоянной решетки

	/**
	 * Event names must be identical for publisher and subscriber.
	 */
	static final String evtB = "b changed";
	static final String evtLambda = "lambda changed";
	static final String evtLNumDragged = "lNum dragged";

  	public static final String fontFamily = "Arial";
	public static final int fontSize = 12;
	public static final int correction = 2;
	public static final int spacing = 3;  			// Interspacing (the distance between each other)
	public static final int prefix = 15;

	public static final int appletWidth = 400;   // Ширина апплета
	public static final int appletHeight = 360;  // Высота апплета
	public static final int apparatWidth = appletWidth-2*spacing;
	public static final int apparatHeight = 280;
	public static final int apparatXPos = spacing;

	public static final int apparatYPos = spacing;

	public static final int sbWidth = 50;   // ширина спинбокса для "b"

	public static final int sbHeight = 22;

	public static final int sbXPos = 30;
	/**
	 * Controls sit below the apparatus: 3+280+3 = 286. The output box follows at 286+22+3 = 311
	 * and ends at 357, inside the 360 applet height.
	 */
	public static final int sbYPos = apparatYPos+apparatHeight+spacing;

	public static final int wlcWidth = 185;
	public static final int wlcHeight = 22;
	public static final int wlcXPos = 175;
	public static final int wlcYPos = sbYPos;

	public static final int outputBoxWidth = appletWidth-2*spacing;
	public static final int outputBoxHeight = 46;
	public static final int outputBoxXPos = spacing;
	public static final int outputBoxYPos = sbYPos+sbHeight+spacing;

	// Ордината оптической оси в окне прибора
	public static final int apparatCenter = apparatHeight/2;

}  // class Data
