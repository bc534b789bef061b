package fragments

typealias BitmapSetter = app.ui2.QrCodeBitmapSetter
