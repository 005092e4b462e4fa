package es.sydador.tcm3;

import android.appwidget.AppWidgetProvider;

public class AppWidget extends AppWidgetProvider {
}
