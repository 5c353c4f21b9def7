package com.garterel.kotluno
