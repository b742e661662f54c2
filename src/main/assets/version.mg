version=1.0.0
debug=false
