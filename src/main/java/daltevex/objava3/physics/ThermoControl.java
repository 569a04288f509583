package daltevex.objava3.physics;

import java.awt.Dimension;
import java.awt.Point;

import daltevex.controls.CUtil;
import daltevex.objava3.CompositeTextBlock;
import daltevex.objava3.SequenceController;
import daltevex.objava3.SimConfig;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.ReliefDecoration;

/**
 * Индикатор температуры. С выводом числового значения температуры.
 * 
 * Для обработки событий можно переопределить методы 
 * notifyChange(), notifyLast() либо задать имена публикуемых событий.
 * 
 * Методы setValue, getValue, позволяют напрямую устанавливать и 
 * читать заданное значение температуры. 
 * методы getStep, setStep - позволяют получить и установить 
 * шаг изменения температуры. 
 * Методы getMinValue, setMinValue, getMaxValue, setMaxValue - позволяют 
 * управлять минимальным и максимальным значением температуры.
 * Метод getScaleDrawer - позволяет получить доступ к 
 * функциям прорисовки шкалы термометра, изменить цвет, шрифт и т.д.
 * 
 * Примеры:
 * -:код:
 * control = new ThermoControl(parent, new Point(400,350), new Dimension(100,200), 
 * 					300, 200, 500, 1, null, "setTemp");
 * //Установка цвета фона
 * control.setBkgColor(SimConfig.scrBkgColor);
 * //Начальные установки разделения шкалы термометра
 * control.setSpace(20);
 * control.getScaleDrawer().setFont(new Font(null, Font.BOLD, 12));
 *-;
 * 
 */
public class ThermoControl extends SimWindow implements SequenceController {
// ===============================================================
	private ThermoCanvas control;

	CompositeTextBlock text;

	SimWindow output;

	int accuracy = 0;


	/**
	 * Имена публикуемых событий (null - событие не публикуется).
	 */
	private String m_eventChoiceName;
	/**
	 * m_eventSetName is published on the final change, m_eventChoiceName on intermediate ones.
	 */
	private String m_eventSetName;
// ===============================================================


	public ThermoControl(SimWindow parent, Point refPoint, Dimension size, 
		double init, double min, double max, double step, String eventChoiceName, 
		String setEventChoiceName) {
		super(parent, refPoint, size);
		setBkgColor(SimConfig.hostBkgColor);
		m_eventChoiceName = eventChoiceName;
		m_eventSetName = setEventChoiceName;
		
		// Number of digits used to format the shown temperature, derived from step.
		accuracy = CUtil.getNumberOfSignificantDigits(step);

		// Формируем окно отображения значения
		output = new SimWindow(this, new Point(0, size.height - 25),
 				new Dimension(size.width, 25));
		new ReliefDecoration(output);
		//Начальное значение
		text = new CompositeTextBlock(output, new Point(5, 13),
			"\\italic{T \\: = \\:}", CUtil.fString(init, accuracy), "\\plain{K}",
			CUtil.TA_LEFT | CUtil.TA_MIDDLE);

		// The canvas gets everything above the 25 px value strip created just before.
		control = new ThermoCanvas(this, new Point(), new Dimension(
			size.width, size.height - 25), init, min, max, step) {
			// Refreshes the shown number on every intermediate change before forwarding;
			// notifyLast does not refresh it and relies on this.
			public void notifyChange() {
				double value = getValue();
				ThermoControl.this.text.setString(CUtil.fString(value, ThermoControl.this.accuracy));
				ThermoControl.this.output.paintAll();
				ThermoControl.this.output.flushBuffer();

				ThermoControl.this.notifyChange();
			}

			public void notifyLast() {
				ThermoControl.this.notifyLast();
			}
		};
	}

    /*==========================================================================*
     *   методы доступа.
     *==========================================================================*/

	/**
	 * Получение текстового блока для модификаций.
	 */
	public CompositeTextBlock getTextBlock() {
		return text;
	}

	/**
	 * Установка значения температуры на термометре.
	 */
	public void setValue(double value) {
		// The text shows the value as passed, not as read back from the slider.
		text.setString(CUtil.fString(value, accuracy));
		output.paintAll();
		output.flushBuffer();

		// Sends no notification; setStringValue adds them when needed.
		control.setValue(value);
	}

	/**
	 * Текущее значение температуры.
	 */
	public double getValue() {
		return control.getValue();
	}

	/**
	 * Установка минимального значения для термометра.
	 */
	public void setMinValue(double min) {
		control.setMinValue(min);
	}

	/**
	 * Минимальное значение.
	 */
	public double getMinValue() {
		return control.getMinValue();
	}

	/**
	 * Установка максимального значения для термометра.
	 */
	public void setMaxValue(double max) {
		control.setMaxValue(max);
	}

	/**
	 * Максимальное значение.
	 */
	public double getMaxValue() {
		return control.getMaxValue();
	}

	/**
	 * Установка шага слайдера.
	 */
	public void setStep(double step) {
		control.setStep(step);
	}

	/**
	 * Текущий шаг слайдера.
	 */
	public double getStep() {
		return control.getStep();
	}

	/**
	 * Получение объекта для прорисовки.
	 */
	public CUtil.ScaleDrawer getScaleDrawer() {
		return control.getScaleDrawer();
	}

	/**
	 * Изменение объекта для прорисовки шкалы.
	 */
	public void setScaleDrawer(CUtil.ScaleDrawer scale) {
		control.setScaleDrawer(scale);
	}

	/**
	 * Расстояние между основными делениями.
	 */
	public int getSpace() {
		return control.getSpace();
	}

	/**
	 * Расстояние между основными делениями.
	 */
	public void setSpace(int space) {
		control.setSpace(space);
	}

	/**
	 * Изменение доступности термометра.
	 */
	public void setEnabled(boolean state) {
		super.setEnabled(state);
		control.setEnabled(state);
	}

	/**
	 * Установка текущего значения.
	 */
    public void setStringValue(String value) {
        // A malformed string throws NumberFormatException and null throws NullPointerException
        // before any change is made.
        setValue(new Double(value).doubleValue());
        // Воспринимаем это как принудительную установку
        control.notifyChange();
        // Both notifications fire, so events are published as if the user had set the value.
        control.notifyLast();
    };

	/**
	 * Получение текущего значения.
	 */
    public String getStringValue() {
        // Gives the plain Double text, not rounded to accuracy like the display.
        return "" + getValue();
    };

    /*==========================================================================*
     *   Оповещение об изменениях.
     *==========================================================================*/

	/**
	 * Последнее изменение - публикует событие установки значения.
	 */
	public void notifyLast() {
		// Each event is published only when its name is not null; the payload is the current value
		// as a Double.
		if (m_eventSetName != null)
			publishEvent(m_eventSetName, new Double(getValue()));
	}

	/**
	 * Изменение значения - публикует событие выбора значения.
	 */
	public void notifyChange() {
		if (m_eventChoiceName != null)
			publishEvent(m_eventChoiceName, new Double(getValue()));
	}


}
