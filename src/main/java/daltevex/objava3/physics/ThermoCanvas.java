package daltevex.objava3.physics;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

import daltevex.controls.CUtil;
import daltevex.controls.IComponent;
import daltevex.controls.Image1x1;
import daltevex.controls.mart.SButton;
import daltevex.controls.mart.SliderCanvas;
import daltevex.objava3.SequenceController;
import daltevex.objava3.SimButton;
import daltevex.objava3.SimConfig;
import daltevex.objava3.SimWindow;

/**
 * Индикатор температуры.
 * 
 * При наследовании необходимо переопределить notifyLast(),
 * notifyChange() для обработки событий.
 * 
 */
public abstract class ThermoCanvas extends SimWindow implements SequenceController {
// ===============================================================
	/**
	 * Ширина индикатора термометра.
	 */
	private int thermWidth = 27;

	private CUtil.ScaleDrawer scaleDrawer;

	private Thermometer thermometer;

	private SimButton downBtn;

	private SimButton upBtn;

	private SliderCanvas slc;

	private int space = 3;

// ===============================================================

	public ThermoCanvas(SimWindow parent, Point refPoint, Dimension size,
		double init, double min, double max, double step) {
		super(parent, refPoint, size);
		setBkgColor(SimConfig.hostBkgColor);
		// Создаем объект для рисования шкалы
		CUtil.ScaleDrawer scale = new CUtil.ScaleDrawer(min, max, 10 * step, 10, SimConfig.SCALE_FONT_COLOR);
		//Исчезающие деления термометра дают на меньшее значение
		scale.setFromLabelToLabel(false);
		setScaleDrawer(scale);
		getScaleDrawer().setOrientation(CUtil.VERTICAL);

		Image btn = new Image1x1("eupbtn.gif");
		final Dimension btnSize = new Dimension(btn.getWidth(null), btn.getHeight(null));
		// Сдвиг - max + min !!!!
		slc = new SliderCanvas(min, max, max + min - init, step, 0, CUtil.VERTICAL) {
			public void paint(Graphics g) {
				//Необходимо для отсечения ранних пейнтов
				if (!ThermoCanvas.this.isCreated())
					return;
				ThermoCanvas.this.paintAll();
				ThermoCanvas.this.flushBuffer(g);
			}

			// Calls paint directly rather than letting AWT clear the background first, so the
			// slider is not blanked between frames.
			public void update(Graphics g) {
				paint(g);
			}
		};

		// Only ACTION_FIRST counts as an intermediate change; every other action id is treated as
		// the final change.
		slc.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Идентификатор ACTION_FIRST означает промежуточное изменение
				if (e.getID() == IComponent.ACTION_FIRST) {
					notifyChange();
				} else {
					notifyLast();
				}
			}
		});
		slc.addMouseListener(this);

		// The slider takes the full width and all height except the button strip at the bottom.
		slc.setBounds(0, 0, size.width, size.height - btnSize.height);

		// Splits the free width into three equal gaps: width 100 and buttons 20 wide give gap 20,
		// so down sits at x=20 and up at x=60.
		int gap = (size.width - 2*btnSize.width)/3;
		downBtn = new SimButton(this, new Point(gap, size.height - btnSize.height),
			btnSize, "", null) {
			public void notifyChange() {
				// Does nothing and sends no notification when the value is already at the minimum.
				if (ThermoCanvas.this.getValue() <= ThermoCanvas.this.getMinValue())
					return;
				// Goes through setValue so the slider inversion is applied; only notifyChange
				// fires here, and notifyLast comes from the button's own notifyLast.
				ThermoCanvas.this.setValue(ThermoCanvas.this.getValue() - ThermoCanvas.this.getStep());
				ThermoCanvas.this.notifyChange();
			}

			public void onCreate() {
				super.onCreate();
				((SButton)getComponent().getComponent(0)).setSkin(
					new Image1x1("edownbtn.gif"),
					new Image1x1("ddownbtn.gif"),
					new Image1x1("pdownbtn.gif"));
			}

			public void notifyLast() {
				ThermoCanvas.this.notifyLast();
			}
		};

		upBtn = new SimButton(this, new Point(2*gap + btnSize.width, size.height - btnSize.height),
			btnSize, "", null) {

			public void notifyChange() {
				if (ThermoCanvas.this.getValue() >= ThermoCanvas.this.getMaxValue())
					return;
				ThermoCanvas.this.setValue(ThermoCanvas.this.getValue() + ThermoCanvas.this.getStep());
				ThermoCanvas.this.notifyChange();
			}

			public void onCreate() {
				super.onCreate();
				((SButton)getComponent().getComponent(0)).setSkin(
					new Image1x1("eupbtn.gif"),
					new Image1x1("dupbtn.gif"),
					new Image1x1("pupbtn.gif"));
			}

			public void notifyLast() {
				ThermoCanvas.this.notifyLast();
			}
		};

		// Must be created after slc exists, because the Thermometer constructor sets the slider's
		// max shift and overwrites thermWidth.
		thermometer = new Thermometer();
	}

    /*==========================================================================*
     * НАСЛЕДОВАНИЕ третьего уровня
     *==========================================================================*/

	/**
	 * Создание.
	 */
	public Panel createComponent() {
		Panel p = super.createComponent();
		p.add(slc);
		return p;
	}

	/**
	 * Прорисовка компоненты
	 */
	public void paint(Graphics g) {
		super.paint(g);
		Dimension slcSize = slc.getSize();

		g.setColor(SimConfig.bkgColor);
		// Закрашиваем область слайдера фоном
		g.fillRect(0, 0, slcSize.width, slcSize.height);
		// Переопределяем фонт шкалы термометра
		g.setFont(new Font(SimConfig.CONTROL_FONT.getFamily(), SimConfig.CONTROL_FONT.getStyle(), 10));

		//Находим высоту шкалы
		int height = (int)Math.round(getSpace()*
			(getMaxValue() - getMinValue())/ getStep());
		// Recomputed on every paint so setSpace, setStep and limit changes apply: space 3, range
		// 0..100, step 1 give 300 px; with a slider 350 high and max shift 20, min shift becomes
		// 30.
		slc.setMinShift(slcSize.height - (height + slc.getMaxShift()));
		getScaleDrawer().draw(g, new Rectangle(0, slc.getMinShift(),
			slcSize.width - thermWidth, slcSize.height -
			(slc.getMinShift() + slc.getMaxShift())));
		// The column goes over the scale, and the relief is drawn last so it frames both.
		thermometer.draw(g);

		getFactory().drawRelief(g, 0, 0, slcSize.width, slcSize.height, null, this);
	}

    /*==========================================================================*
     *  методы доступа.
     *  Величина V обрабатывается методами: setValue, getValue
     *  Предельные значения и шаг: setMinValue, getMinValue,
     *  setMaxValue, getMaxValue, setStep, getStep
     *  Параметры области прорисовки - getScaleDrawer, setScaleDrawer
     *==========================================================================*/

	/**
	 * Установка величины.
	 */
	public void setValue(double val) {
		// The slider runs inverted: with min 200 and max 500, a value of 300 is stored as 400.
		slc.setValue(getMaxValue() + getMinValue() - val);
	}

	/**
	 * Текущее значение величины.
	 */
	public double getValue() {
		return getMaxValue() + getMinValue() - slc.getValue();
	}

	/**
	 * Установка минимального значения для термометра.
	 */
	public void setMinValue(double val) {
		double value = getValue(); // the slider holds the value inverted
		// Scale and slider limits change together so the labels match the thumb range; setValue
		// then restores the same value under the new limits.
		scaleDrawer.setMin(val);
		slc.setMinValue(val);
		setValue(value);
	}

	/**
	 * Минимальное значение.
	 */
	public double getMinValue() {
		return slc.getMinValue();
	}

	/**
	 * Установка максимального значения для термометра.
	 */
	public void setMaxValue(double val) {
		double value = getValue();
		// Value is read before the limit changes; otherwise the unchanged slider position would
		// map to a different value under the new min+max.
		scaleDrawer.setMax(val);
		slc.setMaxValue(val);
		setValue(value);
	}

	/**
	 * Максимальное значение.
	 */
	public double getMaxValue() {
		return slc.getMaxValue();
	}

	/**
	 * Текущий шаг слайдера.
	 */
	public double getStep() {
		return slc.getStep();
	}

	/**
	 * Установка шага слайдера.
	 */
	public void setStep(double step) {
		slc.setStep(step);
	}

	/**
	 * Изменение доступности термометра.
	 */
	public void setEnabled(boolean cond) {
		super.setEnabled(cond);
		downBtn.setEnabled(cond);
		upBtn.setEnabled(cond);
	}

    /*==========================================================================*
     *  Доступ к прорисовке: получение объекта для прорисовки, изменение
     *  цветов, фонта, ...
     *==========================================================================*/

	/**
	 * Получение объекта для прорисовки.
	 */
	public CUtil.ScaleDrawer getScaleDrawer() {
		return scaleDrawer;
	}

	/**
	 * Изменение объекта для прорисовки шкалы.
	 */
	public void setScaleDrawer(CUtil.ScaleDrawer scaleDrawer) {
		this.scaleDrawer = scaleDrawer;
	}

	/**
	 * Расстояние между основными делениями.
	 */
	public int getSpace() {
		return space;
	}

	/**
	 * Расстояние между основными делениями.
	 */
	public void setSpace(int space) {
		this.space = space;
		// Only repaints, since paint derives the scale height from space.
		slc.repaint();
	}

    /*==========================================================================*
     *  абстрактные методы
     *==========================================================================*/

	/**
	 * Последнее изменение (после перетаскивания бегунка).
	 * Переопределяется в потомке.
	 */
	public abstract void notifyLast();

	/**
	 * Изменение - перетаскивание бегунка или нажатие на стрелочки.
	 * Переопределяется в потомке.
	 */
	public abstract void notifyChange();

    /*==========================================================================*
     *  класс Thermometer
     *==========================================================================*/

	class Thermometer {
		/**
		 * Images are observed by the enclosing canvas so that loading them triggers its repaint.
		 */
		ImageObserver obs = ThermoCanvas.this;

		private Image top;
		private Image bottom;
		private Image fill;
		private Image empty;
		private Image pointer;

		public Thermometer() {
			top = getImage("therm_top.gif", this);
			bottom = getImage("therm_bottom.gif", this);
			fill = getImage("therm_mid_fill.gif", this);
			empty = getImage("therm_mid_empty.gif", this);
			pointer = getImage("pointer.gif", this);
			//Находим нижний размер
			slc.setMaxShift(bottom.getHeight(obs));
			// Находим ширину
			thermWidth = top.getWidth(obs);
		}

		/**
		 * Stacks top cap, empty column down to the thumb, filled column down to the bulb, then the
		 * bulb of height max shift; the pointer is centred on the fill boundary.
		 */
		public void draw(Graphics g) {
			Dimension size = slc.getSize();
			int x = size.width - thermWidth;
			int y = 0;
			int height = top.getHeight(obs);
			//Закрашиваем фоновым
			g.setColor(SimConfig.hostBkgColor);
			g.fillRect(x + 2, 0, thermWidth - 2, size.height);
			//Рисуем верхнюю часть
			CUtil.drawImage(g, top, x, y, thermWidth, height, null, obs);
			y = y + height;
			height = slc.getThumbPosition() - y;
			//Рисуем пустой столбик
			CUtil.drawImage(g, empty, x, y, thermWidth, height, null, obs);
			y = y + height;
			height = size.height - (y + slc.getMaxShift());
			//Рисуем полный столбик
			CUtil.drawImage(g, fill, x, y, thermWidth, height, null, obs);
			CUtil.drawImage(g, pointer, x + 2, y - pointer.getHeight(obs)/2,
 				null, obs);
			y = y + height;
			height = slc.getMaxShift();
			//Рисуем нижнюю часть
			CUtil.drawImage(g, bottom, x, y, thermWidth, height, null, obs);

		}
	}
}
